/*
 * Finds the single TextView of a not-submitted student row inside the row's item view and stores
 * it on the holder. unbind later clears it. The constructor must run before textView is used.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCorrectProcessActivity$AllStudentDelegate$AllStudentViewHolder_ViewBinding implements Unbinder {
  private HWCorrectProcessActivity.AllStudentDelegate.AllStudentViewHolder target;

  @UiThread
  public HWCorrectProcessActivity$AllStudentDelegate$AllStudentViewHolder_ViewBinding(
      HWCorrectProcessActivity.AllStudentDelegate.AllStudentViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view_item, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWCorrectProcessActivity.AllStudentDelegate.AllStudentViewHolder target = this.target;
    // target is null after the first unbind, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
