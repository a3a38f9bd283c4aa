/*
 * Connects T_AddUserInfoActivity's annotated fields and its onViewClicked handler to the views of
 * a given layout, and releases them again in unbind. The constructor looks up each view by id and
 * fails at bind time if a view is missing or has the wrong type. Clicks on tv_custom, tv_enter and
 * rl_school go through debouncing listeners to the same onViewClicked, which tells them apart by
 * id.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;

public class T_AddUserInfoActivity_ViewBinding implements Unbinder {
  private T_AddUserInfoActivity target;

  /**
   * Every clickable view is kept here so unbind can detach its listener. The activity has no
   * rl_school field, so rlSchoolView is the only reference to that view.
   */
  private View tvCustomView;
  private View tvEnterView;
  private View rlSchoolView;

  @UiThread
  public T_AddUserInfoActivity_ViewBinding(T_AddUserInfoActivity target) {
    // Searches from the window's decor view, so the content view must already be set; initViews
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_AddUserInfoActivity_ViewBinding(final T_AddUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tv_custom' and method 'onViewClicked'");
    target.tv_custom = Utils.castView(view, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    tvCustomView = view;
    // A debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a quick double tap on confirm from starting two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", DrEditTextState.class);
    target.tv_shool = Utils.findRequiredViewAsType(source, R.id.tv_shool, "field 'tv_shool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tv_enter' and method 'onViewClicked'");
    target.tv_enter = Utils.castView(view, R.id.tv_enter, "field 'tv_enter'", DrTextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onViewClicked'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T_AddUserInfoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_custom = null;
    target.et_name = null;
    target.tv_shool = null;
    target.tv_enter = null;
    target.root = null;
    target.mRecyclerView = null;

    // Clearing the listeners means these views no longer reach the activity through onViewClicked.
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
  }
}
