/*
 * Binds the block's next button and page-number list, and routes button clicks to onViewClicked
 * through a listener that ignores rapid repeated clicks. unbind clears both fields and detaches
 * the click listener.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCameraStartBlock2_ViewBinding implements Unbinder {
  private HWCameraStartBlock2 target;

  private View buttonView;

  @UiThread
  public HWCameraStartBlock2_ViewBinding(final HWCameraStartBlock2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // The button is kept so that unbind can remove its click listener.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvPageno = Utils.findRequiredViewAsType(source, R.id.rv_pageno, "field 'rvPageno'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWCameraStartBlock2 target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.rvPageno = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
