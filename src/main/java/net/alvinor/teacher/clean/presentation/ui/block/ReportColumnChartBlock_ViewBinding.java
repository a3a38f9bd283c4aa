/*
 * Binds ReportColumnChartBlock's row container to its llItem field by id and clears it on unbind.
 * unbind nulls its own target first, so calling it twice throws IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class ReportColumnChartBlock_ViewBinding implements Unbinder {
  private ReportColumnChartBlock target;

  @UiThread
  public ReportColumnChartBlock_ViewBinding(ReportColumnChartBlock target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a LinearLayout.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportColumnChartBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
  }
}
