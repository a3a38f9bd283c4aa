/*
 * Connects HWFormActivity's view fields to views under the given root and sends clicks on the
 * navigation icon, the menu text and the sub top bar to its onViewClicked. unbind clears all of
 * this. For each clickable view, one lookup both fills the field and receives the listener. The
 * view is also kept in a field of this class, so unbind can remove the listener after clearing the
 * activity's fields.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.widget.RefreshView;
import net.alvinor.teacher.R;

public class HWFormActivity_ViewBinding implements Unbinder {
  private HWFormActivity target;

  private View navigationView;

  private View menuView;

  private View subTopBarView;

  @UiThread
  public HWFormActivity_ViewBinding(HWFormActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWFormActivity_ViewBinding(final HWFormActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then checks that the view is an
    // ImageView and fails, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which fails if the id is missing
    // or the type differs.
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
    target.rvStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_student_no, "field 'rvStudentNo'", RecyclerView.class);
    target.rvListview = Utils.findRequiredViewAsType(source, R.id.rv_listview, "field 'rvListview'", RecyclerView.class);
    // vAllStu is kept as a plain View, so no type check is made.
    target.vAllStu = Utils.findRequiredView(source, R.id.v_allstu, "field 'vAllStu'");
    target.itvPull = Utils.findRequiredViewAsType(source, R.id.itv_pull, "field 'itvPull'", FYTIconTextView.class);
    // The sub top bar is a RelativeLayout used as a click target, so it goes through the same
    // lookup, cast and listener steps as the icon.
    view = Utils.findRequiredView(source, R.id.sub_top_bar, "field 'rlSubTopBar' and method 'onViewClicked'");
    target.rlSubTopBar = Utils.castView(view, R.id.sub_top_bar, "field 'rlSubTopBar'", RelativeLayout.class);
    subTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPage_list = Utils.findRequiredViewAsType(source, R.id.page_list, "field 'llPage_list'", LinearLayout.class);
    // Custom view types such as RefreshView and FYTIconTextView are type-checked here the same way
    // as platform views.
    target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivNavigation = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.rvStudentNo = null;
    target.rvListview = null;
    target.vAllStu = null;
    target.itvPull = null;
    target.rlSubTopBar = null;
    target.llPage_list = null;
    target.vRefresh = null;

    // Removing the three listeners stops these views from calling onViewClicked on an activity
    // whose bindings are cleared.
    navigationView.setOnClickListener(null);
    navigationView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    subTopBarView.setOnClickListener(null);
    subTopBarView = null;
  }
}
