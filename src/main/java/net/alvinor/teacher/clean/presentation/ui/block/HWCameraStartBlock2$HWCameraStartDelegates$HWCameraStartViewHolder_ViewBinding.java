/*
 * Looks up the text view and the two line views inside one list item view and stores them in the
 * given item holder's fields, then sets them back to null on unbind. The lookup helpers throw when
 * an id is missing from the item layout, so a layout that drops one of these ids makes holder
 * creation fail.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCameraStartBlock2$HWCameraStartDelegates$HWCameraStartViewHolder_ViewBinding implements Unbinder {
  private HWCameraStartBlock2.HWCameraStartDelegates.HWCameraStartViewHolder target;

  @UiThread
  public HWCameraStartBlock2$HWCameraStartDelegates$HWCameraStartViewHolder_ViewBinding(HWCameraStartBlock2.HWCameraStartDelegates.HWCameraStartViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.vLineLeft = Utils.findRequiredView(source, R.id.v_line_left, "field 'vLineLeft'");
    target.vLineRight = Utils.findRequiredView(source, R.id.v_line_right, "field 'vLineRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HWCameraStartBlock2.HWCameraStartDelegates.HWCameraStartViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.vLineLeft = null;
    target.vLineRight = null;
  }
}
