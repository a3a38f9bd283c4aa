/*
 * Connects the detail activity's views to its fields and routes taps on the navigation icon to its
 * OnClick method. The constructor looks each view up in the given source, using the window's decor
 * view when only the activity is passed. unbind reverses this and may run only once, since a
 * second call finds target already cleared and throws.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWLessNoteListDetailActivity_ViewBinding implements Unbinder {
  private HWLessNoteListDetailActivity target;

  private View navigationView;

  @UiThread
  public HWLessNoteListDetailActivity_ViewBinding(HWLessNoteListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWLessNoteListDetailActivity_ViewBinding(final HWLessNoteListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.sliding_view_pager = Utils.findRequiredViewAsType(source, R.id.sliding_view_pager, "field 'sliding_view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'OnClick'");
    navigationView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables, so a double
    // tap closes the screen once.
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
    HWLessNoteListDetailActivity target = this.target;
    // target doubles as the bound flag: once it is null, the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_menu = null;
    target.sliding_view_pager = null;

    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
