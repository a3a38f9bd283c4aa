/*
 * Connects HWReCameraActivity's views to its fields and its click handler. The constructor looks
 * up each view by id under source and stores it in the matching target field. Clicks on the
 * navigation icon, the flash toggle and the capture button are sent to onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HWReCameraActivity_ViewBinding implements Unbinder {
  private HWReCameraActivity target;

  private View viewIvNavigation;

  private View viewFabCamera;

  private View viewCameraFlash;

  @UiThread
  public HWReCameraActivity_ViewBinding(HWReCameraActivity target) {
    // Searches the whole window through the decor view, so the views can sit anywhere in the
    // activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWReCameraActivity_ViewBinding(final HWReCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    viewIvNavigation = view;
    // Clicks are ignored until a runnable posted on the first click has run, across every
    // debounced view, so two quick taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", FYTIconTextView.class);
    target.tvPageno = Utils.findRequiredViewAsType(source, R.id.tv_pageno, "field 'tvPageno'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.camera_flash, "field 'camera_flash' and method 'onViewClicked'");
    target.camera_flash = Utils.castView(view, R.id.camera_flash, "field 'camera_flash'", ImageView.class);
    viewCameraFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The capture button has no field in the activity; it is kept only in viewFabCamera so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fab_camera, "method 'onViewClicked'");
    viewFabCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HWReCameraActivity target = this.target;
    // A second unbind finds target null and throws, so callers must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigation = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.llLayout = null;
    target.tvNum = null;
    target.tvPageno = null;
    target.tvText = null;
    target.camera_flash = null;

    // Listeners are cleared so the views stop holding the anonymous listeners, which in turn hold
    // target.
    viewIvNavigation.setOnClickListener(null);
    viewIvNavigation = null;
    viewCameraFlash.setOnClickListener(null);
    viewCameraFlash = null;
    viewFabCamera.setOnClickListener(null);
    viewFabCamera = null;
  }
}
