/*
 * Looks up the fragment's list and title views by id in its inflated layout and stores them in its
 * fields. The fragment calls unbind through the Unbinder that ButterKnife.bind returns; unbind
 * nulls both fields and refuses a second call.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWAnalysisFragment_ViewBinding implements Unbinder {
  private HWAnalysisFragment target;

  @UiThread
  public HWAnalysisFragment_ViewBinding(HWAnalysisFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the layout lacks a view of that id and type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tv_title_line, "field 'tvTitleLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitleLine = null;
  }
}
