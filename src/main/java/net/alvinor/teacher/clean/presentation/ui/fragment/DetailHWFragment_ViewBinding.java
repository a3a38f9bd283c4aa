/*
 * Connects DetailHWFragment's annotated fields and its OnClick handler to views in the layout it
 * is given. The constructor looks up each view by id, casts it into the matching field and sets
 * debounced click listeners on the three clickable views. unbind reverses this by clearing the
 * fields and detaching those listeners, and it may run only once per instance.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.MNoScrollViewPager;

public class DetailHWFragment_ViewBinding implements Unbinder {
  private DetailHWFragment target;

  /**
   * These three views carry listeners that call into the fragment; keeping them here lets unbind
   * detach those listeners later.
   */
  private View tvMenuView;
  private View ivNavigationView;
  private View backLoadingView;

  @UiThread
  public DetailHWFragment_ViewBinding(final DetailHWFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'OnClick'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    tvMenuView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'topTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.select_view_pager, "field 'viewPager'", MNoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'OnClick'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.barLayout = Utils.findRequiredView(source, R.id.top_bar, "field 'barLayout'");
    target.cl_remind = Utils.findRequiredView(source, R.id.cl_remind, "field 'cl_remind'");
    target.tvRemindText = Utils.findRequiredViewAsType(source, R.id.tvRemindText, "field 'tvRemindText'", TextView.class);
    target.tvRemindButton = Utils.findRequiredViewAsType(source, R.id.tvRemindButton, "field 'tvRemindButton'", TextView.class);
    target.tvHWTitle = Utils.findRequiredViewAsType(source, R.id.tvHWTitle, "field 'tvHWTitle'", TextView.class);
    target.tvHWEndTime = Utils.findRequiredViewAsType(source, R.id.tvHWEndTime, "field 'tvHWEndTime'", TextView.class);
    target.hw_iv_loading_1 = Utils.findRequiredViewAsType(source, R.id.hw_iv_loading_1, "field 'hw_iv_loading_1'", ImageView.class);
    target.hw_iv_loading_2 = Utils.findRequiredViewAsType(source, R.id.hw_iv_loading_2, "field 'hw_iv_loading_2'", ImageView.class);
    target.hw_linear_loading = Utils.findRequiredViewAsType(source, R.id.hw_linear_loading, "field 'hw_linear_loading'", LinearLayout.class);
    // This view has no field in the fragment and is bound only for its click handler, so this
    // class holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.hw_tvback_loading, "method 'OnClick'");
    backLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DetailHWFragment target = this.target;
    // A second unbind fails fast instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_menu = null;
    target.topTabLayout = null;
    target.viewPager = null;
    target.ivNavigation = null;
    target.barLayout = null;
    target.cl_remind = null;
    target.tvRemindText = null;
    target.tvRemindButton = null;
    target.tvHWTitle = null;
    target.tvHWEndTime = null;
    target.hw_iv_loading_1 = null;
    target.hw_iv_loading_2 = null;
    target.hw_linear_loading = null;

    // Removing the listeners drops the views' references back to the fragment, so the views no
    // longer keep it reachable.
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    backLoadingView.setOnClickListener(null);
    backLoadingView = null;
  }
}
