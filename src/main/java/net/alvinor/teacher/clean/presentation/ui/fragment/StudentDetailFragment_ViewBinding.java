/*
 * Stores the RecyclerView found under sd_recyclerview in the fragment's field and clears it again
 * on unbind. Unbinding twice throws.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class StudentDetailFragment_ViewBinding implements Unbinder {
  private StudentDetailFragment target;

  @UiThread
  public StudentDetailFragment_ViewBinding(StudentDetailFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout has no sd_recyclerview or that view is not a RecyclerView.
    target.sd_recyclerview = Utils.findRequiredViewAsType(source, R.id.sd_recyclerview, "field 'sd_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sd_recyclerview = null;
  }
}
