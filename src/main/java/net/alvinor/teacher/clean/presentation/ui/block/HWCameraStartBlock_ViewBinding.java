/*
 * Finds the page-number text view and the student-number list in the given root view and stores
 * them on an HWCameraStartBlock. unbind sets both fields to null, and a missing id or a second
 * unbind throws.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCameraStartBlock_ViewBinding implements Unbinder {
  private HWCameraStartBlock target;

  @UiThread
  public HWCameraStartBlock_ViewBinding(HWCameraStartBlock target, View source) {
    this.target = target;

    // Each lookup checks that the view is present and also that it has the expected type.
    target.tvPageno = Utils.findRequiredViewAsType(source, R.id.tv_pageno, "field 'tvPageno'", TextView.class);
    target.rlvStudentno = Utils.findRequiredViewAsType(source, R.id.rlv_studentno, "field 'rlvStudentno'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWCameraStartBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageno = null;
    target.rlvStudentno = null;
  }
}
