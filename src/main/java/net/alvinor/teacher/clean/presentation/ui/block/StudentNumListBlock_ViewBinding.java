/*
 * Connects the block's four views to its fields, routes taps on the expand button to
 * onViewClicked, and undoes both in unbind. A lookup fails with the quoted field name when the
 * layout lacks the id or holds another view type.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class StudentNumListBlock_ViewBinding implements Unbinder {
  private StudentNumListBlock target;

  /**
   * Kept apart from the field so unbind can still remove the listener after tvAllList is cleared.
   */
  private View viewAllList;

  @UiThread
  public StudentNumListBlock_ViewBinding(final StudentNumListBlock target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.rvStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_student_no, "field 'rvStudentNo'", RecyclerView.class);
    target.rvAllStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_all_student_no, "field 'rvAllStudentNo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_list, "field 'tvAllList' and method 'onViewClicked'");
    target.tvAllList = Utils.castView(view, R.id.tv_all_list, "field 'tvAllList'", TextView.class);
    viewAllList = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once, so the
    // slide-in does not start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentNumListBlock target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.rvStudentNo = null;
    target.rvAllStudentNo = null;
    target.tvAllList = null;

    // Dropping the listener releases the anonymous class that holds target.
    viewAllList.setOnClickListener(null);
    viewAllList = null;
  }
}
