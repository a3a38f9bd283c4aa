/*
 * Binds the tv_num view inside a student row holder's item view to its tvNum field and clears that
 * field again on unbind. The holder is kept only between these two calls.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HWMyModifyActivity$StudentViewHolder_ViewBinding implements Unbinder {
  private HWMyModifyActivity.StudentViewHolder target;

  @UiThread
  public HWMyModifyActivity$StudentViewHolder_ViewBinding(HWMyModifyActivity.StudentViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", FYTIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWMyModifyActivity.StudentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
  }
}
