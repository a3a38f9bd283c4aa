/*
 * Wires clicks on the to_btn22 and to_btn33 views of an inflated TestFragment layout to
 * TestFragment.onClick, and removes those listeners in unbind. Each view is kept in a field so
 * unbind can reach it again.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View toBtn22;

  private View toBtn33;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id. The quoted text names
    // the bound method for that message.
    view = Utils.findRequiredView(source, R.id.to_btn22, "method 'onClick'");
    toBtn22 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, then passes
    // the view on, so both buttons share one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_btn33, "method 'onClick'");
    toBtn33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toBtn22.setOnClickListener(null);
    toBtn22 = null;
    toBtn33.setOnClickListener(null);
    toBtn33 = null;
  }
}
