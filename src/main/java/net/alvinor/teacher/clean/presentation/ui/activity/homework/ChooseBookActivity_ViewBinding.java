/*
 * Binds ChooseBookActivity's toggle button, add view and pager from the view tree. Clicks on the
 * add and back views both go to the single onViewClicked, which gets the tapped view and must tell
 * the two apart. The constructor fills the target's fields and keeps the clicked views. unbind
 * reverses this once, clearing fields and listeners.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.ToggleButton;
import net.alvinor.teacher.R;

public class ChooseBookActivity_ViewBinding implements Unbinder {
  private ChooseBookActivity target;

  private View viewIvAdd;

  private View viewIvBack;

  @UiThread
  public ChooseBookActivity_ViewBinding(ChooseBookActivity target) {
    // This form searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBookActivity_ViewBinding(final ChooseBookActivity target, View source) {
    this.target = target;

    View view;
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", ToggleButton.class);
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", TextView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The back view has no field on the target. It is kept only in viewIvBack so unbind can drop
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    ChooseBookActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTop = null;
    target.ivAdd = null;
    target.mViewPager = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
