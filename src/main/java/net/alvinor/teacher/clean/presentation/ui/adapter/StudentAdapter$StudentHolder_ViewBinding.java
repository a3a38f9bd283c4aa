/*
 * Attaches a student row holder to its name label and delete icon, both found by id in the row
 * view. A missing or mistyped view makes construction throw. unbind clears both fields and the
 * stored target, and throws on a second call.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class StudentAdapter$StudentHolder_ViewBinding implements Unbinder {
  private StudentAdapter.StudentHolder target;

  @UiThread
  public StudentAdapter$StudentHolder_ViewBinding(StudentAdapter.StudentHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'name'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAdapter.StudentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.delete = null;
  }
}
