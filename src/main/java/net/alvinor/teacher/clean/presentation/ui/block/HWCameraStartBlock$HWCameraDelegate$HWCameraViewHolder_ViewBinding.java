/*
 * Binds and releases the holder's tv_num view: the constructor finds the required TextView in the
 * source view and stores it on the target holder, and unbind clears both that field and the stored
 * target, so a second unbind throws.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.alvinor.teacher.R;

public class HWCameraStartBlock$HWCameraDelegate$HWCameraViewHolder_ViewBinding implements Unbinder {
    private HWCameraStartBlock.HWCameraDelegate.HWCameraViewHolder target;

    @UiThread
    public HWCameraStartBlock$HWCameraDelegate$HWCameraViewHolder_ViewBinding(HWCameraStartBlock.HWCameraDelegate.HWCameraViewHolder target, View source) {
        this.target = target;

        // Throws if tv_num is missing or is not a TextView; the string only names the field in
        // that error.
        target.tvNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HWCameraStartBlock.HWCameraDelegate.HWCameraViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNum = null;
    }
}
