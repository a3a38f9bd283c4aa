/*
 * Finds the fragment's list, edit button, status text and no-data panel, and stores them in the
 * fragment's fields. It sends clicks from both the edit button and the share button to
 * onViewClick. unbind clears those fields, removes both listeners and drops the kept views, and it
 * can run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class StudentListFragment_ViewBinding implements Unbinder {
  private StudentListFragment target;

  private View showEditView;

  private View shareView;

  @UiThread
  public StudentListFragment_ViewBinding(final StudentListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.student_list_recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The edit button is kept both as a field of the fragment and in showEditView here, so unbind
    // can remove its listener later.
    view = Utils.findRequiredView(source, R.id.slf_showedit, "field 'slf_showedit' and method 'onViewClick'");
    target.slf_showedit = Utils.castView(view, R.id.slf_showedit, "field 'slf_showedit'", TextView.class);
    showEditView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click has been
    // released, so a quick double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.slf_status_tv = Utils.findRequiredViewAsType(source, R.id.slf_status_tv, "field 'slf_status_tv'", TextView.class);
    target.jinbu_notdata_linear = Utils.findRequiredViewAsType(source, R.id.jinbu_notdata_linear, "field 'jinbu_notdata_linear'", LinearLayout.class);
    // The share view is not stored on the fragment. It is looked up only to attach the click
    // handler and is kept here so the handler can be removed later.
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.slf_showedit = null;
    target.slf_status_tv = null;
    target.jinbu_notdata_linear = null;

    // Removing both listeners means clicks on views that outlive the binding no longer call into
    // the fragment.
    showEditView.setOnClickListener(null);
    showEditView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
