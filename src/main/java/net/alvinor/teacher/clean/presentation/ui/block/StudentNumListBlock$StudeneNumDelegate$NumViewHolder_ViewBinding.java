/*
 * Attaches the number text and the icon of a row in the student-number strip to its holder, and
 * detaches them in unbind. Each lookup fails with the quoted field name if the row lacks the id or
 * holds another view type.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class StudentNumListBlock$StudeneNumDelegate$NumViewHolder_ViewBinding implements Unbinder {
  private StudentNumListBlock.StudeneNumDelegate.NumViewHolder target;

  @UiThread
  public StudentNumListBlock$StudeneNumDelegate$NumViewHolder_ViewBinding(StudentNumListBlock.StudeneNumDelegate.NumViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentNumListBlock.StudeneNumDelegate.NumViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivIcon = null;
  }
}
