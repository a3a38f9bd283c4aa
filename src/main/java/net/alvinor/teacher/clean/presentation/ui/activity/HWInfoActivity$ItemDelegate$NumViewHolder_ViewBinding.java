/*
 * Looks up the image, superscript and page-number views of one strip item inside the given source
 * view and stores them in the holder's fields. unbind clears the three fields, and the holder
 * reference is dropped on the first call.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWInfoActivity$ItemDelegate$NumViewHolder_ViewBinding implements Unbinder {
  private HWInfoActivity.ItemDelegate.NumViewHolder target;

  @UiThread
  public HWInfoActivity$ItemDelegate$NumViewHolder_ViewBinding(HWInfoActivity.ItemDelegate.NumViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class. The quoted field name only appears in that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivSuperscript = Utils.findRequiredViewAsType(source, R.id.iv_superscript, "field 'ivSuperscript'", ImageView.class);
    target.tvPageno = Utils.findRequiredViewAsType(source, R.id.tv_pageno, "field 'tvPageno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWInfoActivity.ItemDelegate.NumViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivSuperscript = null;
    target.tvPageno = null;
  }
}
