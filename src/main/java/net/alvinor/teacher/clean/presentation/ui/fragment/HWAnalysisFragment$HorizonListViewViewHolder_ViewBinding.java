/*
 * Assigns the rate and caption text views of one grid cell to its holder by id in the cell's view.
 * unbind nulls both fields and the target, so the holder stops pointing at the cell's views.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWAnalysisFragment$HorizonListViewViewHolder_ViewBinding implements Unbinder {
  private HWAnalysisFragment.HorizonListViewViewHolder target;

  @UiThread
  public HWAnalysisFragment$HorizonListViewViewHolder_ViewBinding(HWAnalysisFragment.HorizonListViewViewHolder target,
      View source) {
    this.target = target;

    target.horizon_rate = Utils.findRequiredViewAsType(source, R.id.horizon_rate, "field 'horizon_rate'", TextView.class);
    target.sub_txt_title = Utils.findRequiredViewAsType(source, R.id.sub_txt_title, "field 'sub_txt_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWAnalysisFragment.HorizonListViewViewHolder target = this.target;
    // Target is cleared before the fields, so any later call throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizon_rate = null;
    target.sub_txt_title = null;
  }
}
