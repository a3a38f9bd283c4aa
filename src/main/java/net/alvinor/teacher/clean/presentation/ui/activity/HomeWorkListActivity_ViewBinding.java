/*
 * Binds HomeWorkListActivity's views. It finds each required view by id in the source view, copies
 * it into the activity's fields, and sends clicks on the navigation icon, the menu text and the
 * arrow to onViewClicked through debouncing listeners. unbind clears every field and listener, and
 * may be called only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HomeWorkListActivity_ViewBinding implements Unbinder {
  private HomeWorkListActivity target;

  private View navigationView;

  private View menuView;

  private View arrowView;

  @UiThread
  public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target) {
    // With no source given, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkListActivity_ViewBinding(final HomeWorkListActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View, then cast into its typed field and kept
    // in a private field, so unbind can detach its listener. The description string names the
    // field and method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views need no click handling, so they are only looked up and typed.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.barLayout = Utils.findRequiredView(source, R.id.bar_layout, "field 'barLayout'");
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
    target.viewFloatTitle = Utils.findRequiredView(source, R.id.view_float_title, "field 'viewFloatTitle'");
    view = Utils.findRequiredView(source, R.id.fyt_arrow, "field 'fytArrow' and method 'onViewClicked'");
    target.fytArrow = Utils.castView(view, R.id.fyt_arrow, "field 'fytArrow'", FYTIconTextView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkListActivity target = this.target;
    // The first unbind sets target to null, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigation = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.listview = null;
    target.barLayout = null;
    target.vMask = null;
    target.viewFloatTitle = null;
    target.fytArrow = null;
    target.vRefresh = null;
    target.iv_empty = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners that capture it.
    navigationView.setOnClickListener(null);
    navigationView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
