/*
 * Binds the two views of a row in the all-students grid into its holder, and clears them again in
 * unbind. The constructor looks up each view by id in the row and casts it. It fails with the
 * quoted field name when a view is missing or has another type, and unbind may run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class StudentNumListBlock$AllStudentDelegate$AllStudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private StudentNumListBlock.AllStudentDelegate.AllStudentViewHolder target;

  @UiThread
  public StudentNumListBlock$AllStudentDelegate$AllStudentViewHolder_ViewBinding(StudentNumListBlock.AllStudentDelegate.AllStudentViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", FYTIconTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentNumListBlock.AllStudentDelegate.AllStudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivIcon = null;
  }
}
