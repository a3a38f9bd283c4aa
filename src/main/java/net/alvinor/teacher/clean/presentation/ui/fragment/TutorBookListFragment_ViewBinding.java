/*
 * Fills TutorBookListFragment's RecyclerView and empty placeholder from its inflated layout, and
 * clears them in unbind. ButterKnife.bind in onCreateView runs the constructor and returns this
 * object as the fragment's Unbinder. A missing id or a wrong view type throws
 * IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class TutorBookListFragment_ViewBinding implements Unbinder {
  private TutorBookListFragment target;

  @UiThread
  public TutorBookListFragment_ViewBinding(TutorBookListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_list = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'empty_list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorBookListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws because target is already null.
    this.target = null;

    target.mRecyclerView = null;
    target.empty_list = null;
  }
}
