/*
 * Fills the four LinearLayout fields of TeacherManagementFragment from its inflated view, and
 * clears them again in unbind. The constructor runs when ButterKnife.bind is called in
 * onCreateView. Each lookup throws IllegalStateException if the id is missing from the layout or
 * the view is not a LinearLayout, and the quoted field name appears in that message.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class TeacherManagementFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind and is null afterwards.
   */
  private TeacherManagementFragment target;

  @UiThread
  public TeacherManagementFragment_ViewBinding(TeacherManagementFragment target, View source) {
    this.target = target;

    target.teacher_notdata_linear = Utils.findRequiredViewAsType(source, R.id.teacher_notdata_linear, "field 'teacher_notdata_linear'", LinearLayout.class);
    target.apply_notdata_linear = Utils.findRequiredViewAsType(source, R.id.apply_notdata_linear, "field 'apply_notdata_linear'", LinearLayout.class);
    target.teacher_list_linear = Utils.findRequiredViewAsType(source, R.id.teacher_list_linear, "field 'teacher_list_linear'", LinearLayout.class);
    target.apply_list_linear = Utils.findRequiredViewAsType(source, R.id.apply_list_linear, "field 'apply_list_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherManagementFragment target = this.target;
    // unbind works once: a second call finds target already null and throws. Nulling the fields
    // keeps the fragment from holding the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacher_notdata_linear = null;
    target.apply_notdata_linear = null;
    target.teacher_list_linear = null;
    target.apply_list_linear = null;
  }
}
