/*
 * Fills the seven view fields of a student list row holder by id from the row: the id edit box,
 * the name, phone, time and status labels, the action container and the outer layout. Construction
 * throws if any view is missing or of another type. unbind nulls every field and the target, and a
 * second call throws IllegalStateException because the target is already gone.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class StudentListAdapter$StudentListHolder_ViewBinding implements Unbinder {
  private StudentListAdapter.StudentListHolder target;

  @UiThread
  public StudentListAdapter$StudentListHolder_ViewBinding(
      StudentListAdapter.StudentListHolder target, View source) {
    this.target = target;

    target.sd_id_edit = Utils.findRequiredViewAsType(source, R.id.sd_id_edit, "field 'sd_id_edit'", EditText.class);
    target.sd_name_tv = Utils.findRequiredViewAsType(source, R.id.sd_name_tv, "field 'sd_name_tv'", TextView.class);
    target.sd_phone_tv = Utils.findRequiredViewAsType(source, R.id.sd_phone_tv, "field 'sd_phone_tv'", TextView.class);
    target.sd_time_tv = Utils.findRequiredViewAsType(source, R.id.sd_time_tv, "field 'sd_time_tv'", TextView.class);
    target.sd_open_tv = Utils.findRequiredViewAsType(source, R.id.sd_open_tv, "field 'sd_open_tv'", TextView.class);
    target.sd_linear = Utils.findRequiredViewAsType(source, R.id.sd_linear, "field 'sd_linear'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListAdapter.StudentListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sd_id_edit = null;
    target.sd_name_tv = null;
    target.sd_phone_tv = null;
    target.sd_time_tv = null;
    target.sd_open_tv = null;
    target.sd_linear = null;
    target.linearLayout = null;
  }
}
