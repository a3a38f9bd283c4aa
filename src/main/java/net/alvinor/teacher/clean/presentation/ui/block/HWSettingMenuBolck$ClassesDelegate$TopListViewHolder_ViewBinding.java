/*
 * Binds the two views of one class row in the homework settings list and clears them again on
 * unbind, keeping the row holder as the target in between.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import net.alvinor.teacher.R;

public class HWSettingMenuBolck$ClassesDelegate$TopListViewHolder_ViewBinding implements Unbinder {
  private HWSettingMenuBolck.ClassesDelegate.TopListViewHolder target;

  /**
   * Each view is looked up by id and must exist with the expected type, so both holder fields are
   * set before any row data is bound.
   */
  @UiThread
  public HWSettingMenuBolck$ClassesDelegate$TopListViewHolder_ViewBinding(HWSettingMenuBolck.ClassesDelegate.TopListViewHolder target,
      View source) {
    this.target = target;

    target.tv_classes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tv_classes'", TextView.class);
    target.cbChoose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWSettingMenuBolck.ClassesDelegate.TopListViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classes = null;
    target.cbChoose = null;
  }
}
