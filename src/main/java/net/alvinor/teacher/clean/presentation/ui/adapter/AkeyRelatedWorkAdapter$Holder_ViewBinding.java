/*
 * Attaches the seven views of a related-work row, including the month header layout and its top
 * pad, to an AkeyRelatedWorkAdapter.Holder, and unbind clears the same fields. The constructor
 * must receive a root view that contains all seven ids.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AkeyRelatedWorkAdapter$Holder_ViewBinding implements Unbinder {
  private AkeyRelatedWorkAdapter.Holder target;

  @UiThread
  public AkeyRelatedWorkAdapter$Holder_ViewBinding(AkeyRelatedWorkAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view found has another type.
    target.rewo_month = Utils.findRequiredViewAsType(source, R.id.rewo_month, "field 'rewo_month'", TextView.class);
    target.rewo_toppad = Utils.findRequiredViewAsType(source, R.id.rewo_toppad, "field 'rewo_toppad'", TextView.class);
    target.rewo_data = Utils.findRequiredViewAsType(source, R.id.rewo_data, "field 'rewo_data'", TextView.class);
    target.rewo_work_name = Utils.findRequiredViewAsType(source, R.id.rewo_work_name, "field 'rewo_work_name'", TextView.class);
    target.rewo_class_name = Utils.findRequiredViewAsType(source, R.id.rewo_class_name, "field 'rewo_class_name'", TextView.class);
    target.rewo_month_linear = Utils.findRequiredViewAsType(source, R.id.rewo_month_linear, "field 'rewo_month_linear'", LinearLayout.class);
    target.rewo_linear = Utils.findRequiredViewAsType(source, R.id.rewo_linear, "field 'rewo_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AkeyRelatedWorkAdapter.Holder target = this.target;
    // Throws on a second unbind because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the holder.
    this.target = null;

    target.rewo_month = null;
    target.rewo_toppad = null;
    target.rewo_data = null;
    target.rewo_work_name = null;
    target.rewo_class_name = null;
    target.rewo_month_linear = null;
    target.rewo_linear = null;
  }
}
