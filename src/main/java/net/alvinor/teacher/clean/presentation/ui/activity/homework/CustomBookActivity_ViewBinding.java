/*
 * Links CustomBookActivity's annotated fields to views found by id and routes clicks from five
 * views to its onViewClicked, which tells them apart by id. Views that receive listeners are kept
 * in fields here so unbind can detach them. unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class CustomBookActivity_ViewBinding implements Unbinder {
  private CustomBookActivity target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View viewTvMenu;

  private View viewMenuSwitch;

  private View viewIvNavigation;

  private View viewTvDownload;

  private View viewTvEnterRelease;

  @UiThread
  public CustomBookActivity_ViewBinding(CustomBookActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomBookActivity_ViewBinding(final CustomBookActivity target, View source) {
    this.target = target;

    View view;
    // tv_menu is both a field and a click source; one lookup serves both, and castView then checks
    // the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    viewTvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingMenu = Utils.findRequiredView(source, R.id.include_setting_menu, "field 'settingMenu'");
    view = Utils.findRequiredView(source, R.id.menuSwitch, "field 'menuSwitch' and method 'onViewClicked'");
    // menuSwitch is a plain View field, so no cast is needed.
    target.menuSwitch = view;
    viewMenuSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    // These three ids are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onViewClicked'");
    viewIvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    viewTvDownload = view;
    // Debouncing drops a repeat click delivered before the first is handled, so one double tap
    // does not toggle the download dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_release, "method 'onViewClicked'");
    viewTvEnterRelease = view;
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
    CustomBookActivity target = this.target;
    // Throws on a second call, since the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.settingMenu = null;
    target.menuSwitch = null;
    target.rootView = null;
    target.mDrawerLayout = null;
    target.tvTitle = null;
    target.listview = null;

    // Clearing the listeners removes the link from the views back to the activity.
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
    viewMenuSwitch.setOnClickListener(null);
    viewMenuSwitch = null;
    viewIvNavigation.setOnClickListener(null);
    viewIvNavigation = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewTvEnterRelease.setOnClickListener(null);
    viewTvEnterRelease = null;
  }
}
