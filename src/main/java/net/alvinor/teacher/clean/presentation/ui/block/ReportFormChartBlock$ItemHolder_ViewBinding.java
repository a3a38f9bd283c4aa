/*
 * Binds the title and grid of a form-report item to ItemHolder's fields and clears both on unbind.
 * A second unbind throws, because the target reference is nulled before the fields are.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class ReportFormChartBlock$ItemHolder_ViewBinding implements Unbinder {
  private ReportFormChartBlock.ItemHolder target;

  @UiThread
  public ReportFormChartBlock$ItemHolder_ViewBinding(ReportFormChartBlock.ItemHolder target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the inflated item lacks the id or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.gvForm = Utils.findRequiredViewAsType(source, R.id.gv_form, "field 'gvForm'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFormChartBlock.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gvForm = null;
  }
}
