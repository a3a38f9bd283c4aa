/*
 * Fills the two view fields of a student-number grid cell holder from its inflated layout, and
 * clears them again on unbind. Each lookup fails at once if the id is missing or the view has a
 * different type, and the error names the field.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HWFormActivity$HWFormAllSutDelegate$HWFormViewHolder_ViewBinding implements Unbinder {
  private HWFormActivity.HWFormAllSutDelegate.HWFormViewHolder target;

  @UiThread
  public HWFormActivity$HWFormAllSutDelegate$HWFormViewHolder_ViewBinding(
      HWFormActivity.HWFormAllSutDelegate.HWFormViewHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", FYTIconTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWFormActivity.HWFormAllSutDelegate.HWFormViewHolder target = this.target;
    // target is nulled on the first unbind, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivIcon = null;
  }
}
