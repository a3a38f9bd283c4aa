/*
 * ButterKnife binding for T_MyCacheActivity: it fills the three view fields from the layout and
 * routes clicks on mycache_all_ll through a debouncing listener to onViewClicked. unbind clears
 * the fields and detaches that listener.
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

import net.alvinor.teacher.R;

public class T_MyCacheActivity_ViewBinding implements Unbinder {
  private T_MyCacheActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View mycacheAllView;

  @UiThread
  public T_MyCacheActivity_ViewBinding(T_MyCacheActivity target) {
    // With no source view given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_MyCacheActivity_ViewBinding(final T_MyCacheActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or has the wrong type, so the layout must
    // contain all four ids.
    target.mycacheRecyclerview = Utils.findRequiredViewAsType(source, R.id.mycache_recyclerview, "field 'mycacheRecyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptu_view, "field 'emptyView'");
    target.mycacheSpace = Utils.findRequiredViewAsType(source, R.id.mycache_space, "field 'mycacheSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mycache_all_ll, "method 'onViewClicked'");
    mycacheAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T_MyCacheActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycacheRecyclerview = null;
    target.emptyView = null;
    target.mycacheSpace = null;

    mycacheAllView.setOnClickListener(null);
    mycacheAllView = null;
  }
}
