/*
 * Binds a homework-list row holder to its row view. The constructor copies the content container
 * and date label into the holder's fields, and sends clicks on the title area to the holder's
 * onClick through a debouncing listener. unbind undoes all of this and may run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HomeWorkListActivity$CLListContentDelegate$CLListTitleHolder_ViewBinding implements Unbinder {
  private HomeWorkListActivity.CLListContentDelegate.CLListTitleHolder target;

  private View titleView;

  @UiThread
  public HomeWorkListActivity$CLListContentDelegate$CLListTitleHolder_ViewBinding(
      final HomeWorkListActivity.CLListContentDelegate.CLListTitleHolder target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tv_title_line, "field 'tvTitleLine'", TextView.class);
    // The title view is also kept in titleView, because unbind needs it later to remove this click
    // listener.
    view = Utils.findRequiredView(source, R.id.view_title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkListActivity.CLListContentDelegate.CLListTitleHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvTitleLine = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
