/*
 * Connects HWCorrectProcessActivity's view fields and its two click targets to views under the
 * given root, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root. Both click targets call the activity's OnClick, which tells them apart by view id.
 * The two click views are kept in fields so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCorrectProcessActivity_ViewBinding implements Unbinder {
  private HWCorrectProcessActivity target;

  private View navigationView;

  private View modifyButtonView;

  @UiThread
  public HWCorrectProcessActivity_ViewBinding(HWCorrectProcessActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWCorrectProcessActivity_ViewBinding(final HWCorrectProcessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, and the error
    // names the quoted field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.bar_layout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", ConstraintLayout.class);
    target.first_num = Utils.findRequiredViewAsType(source, R.id.first_num, "field 'first_num'", TextView.class);
    target.second_num = Utils.findRequiredViewAsType(source, R.id.second_num, "field 'second_num'", TextView.class);
    target.third_num = Utils.findRequiredViewAsType(source, R.id.third_num, "field 'third_num'", TextView.class);
    target.p_mListView = Utils.findRequiredViewAsType(source, R.id.p_mListView, "field 'p_mListView'", LinearLayout.class);
    // The RecyclerView with id m_grid_view goes into m_student_listview. The question GridViews
    // that reuse this id are added later by initListView.
    target.m_student_listview = Utils.findRequiredViewAsType(source, R.id.m_grid_view, "field 'm_student_listview'", RecyclerView.class);
    target.noUpHwDtuLayout = Utils.findRequiredViewAsType(source, R.id.no_up_hw_stu_layout, "field 'noUpHwDtuLayout'", LinearLayout.class);
    target.bottom_bar_layout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottom_bar_layout'", RelativeLayout.class);
    target.bar_line = Utils.findRequiredView(source, R.id.bar_line, "field 'bar_line'");
    // The navigation arrow gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'OnClick'");
    navigationView = view;
    // DebouncingOnClickListener drops extra taps until the main thread gets back to it, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_start_modify_btn, "method 'OnClick'");
    modifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HWCorrectProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_menu = null;
    target.bar_layout = null;
    target.first_num = null;
    target.second_num = null;
    target.third_num = null;
    target.p_mListView = null;
    target.m_student_listview = null;
    target.noUpHwDtuLayout = null;
    target.bottom_bar_layout = null;
    target.bar_line = null;

    // Removing the listeners stops these views from calling OnClick on an activity whose bindings
    // are cleared.
    navigationView.setOnClickListener(null);
    navigationView = null;
    modifyButtonView.setOnClickListener(null);
    modifyButtonView = null;
  }
}
