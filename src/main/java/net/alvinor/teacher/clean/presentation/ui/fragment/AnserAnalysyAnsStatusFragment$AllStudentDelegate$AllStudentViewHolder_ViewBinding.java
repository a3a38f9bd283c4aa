/*
 * Binds text_view_item from the source view into stu_name of an AllStudentViewHolder, failing if
 * the view is missing or not a TextView. unbind clears both the stored target and that field.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserAnalysyAnsStatusFragment$AllStudentDelegate$AllStudentViewHolder_ViewBinding implements Unbinder {
  private AnserAnalysyAnsStatusFragment.AllStudentDelegate.AllStudentViewHolder target;

  @UiThread
  public AnserAnalysyAnsStatusFragment$AllStudentDelegate$AllStudentViewHolder_ViewBinding(AnserAnalysyAnsStatusFragment.AllStudentDelegate.AllStudentViewHolder target,
      View source) {
    this.target = target;

    target.stu_name = Utils.findRequiredViewAsType(source, R.id.text_view_item, "field 'stu_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnserAnalysyAnsStatusFragment.AllStudentDelegate.AllStudentViewHolder target = this.target;
    // A second unbind finds target already null and throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stu_name = null;
  }
}
