/*
 * Butter Knife binding for MyCacheAdapter.Holder. The constructor looks up the six row views in
 * the inflated item view by id and casts each one into its field on the holder. unbind() sets
 * those fields back to null and drops the holder reference. Calling unbind() a second time throws
 * instead of doing nothing.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class MyCacheAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private MyCacheAdapter.Holder target;

  @UiThread
  public MyCacheAdapter$Holder_ViewBinding(MyCacheAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup is required: if the layout has no view with that id or the type differs, Utils
    // raises an error naming the field given in the string.
    target.amcJiaocai = Utils.findRequiredViewAsType(source, R.id.amc_jiaocai, "field 'amcJiaocai'", TextView.class);
    target.amcTitle = Utils.findRequiredViewAsType(source, R.id.amc_title, "field 'amcTitle'", TextView.class);
    target.amcSize = Utils.findRequiredViewAsType(source, R.id.amc_size, "field 'amcSize'", TextView.class);
    target.amcDate = Utils.findRequiredViewAsType(source, R.id.amc_date, "field 'amcDate'", TextView.class);
    target.amcDelete = Utils.findRequiredViewAsType(source, R.id.amc_delete, "field 'amcDelete'", TextView.class);
    target.amcLl = Utils.findRequiredViewAsType(source, R.id.amc_ll, "field 'amcLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCacheAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the views, so a later unbind() fails at the check above.
    this.target = null;

    target.amcJiaocai = null;
    target.amcTitle = null;
    target.amcSize = null;
    target.amcDate = null;
    target.amcDelete = null;
    target.amcLl = null;
  }
}
