/*
 * Connects one all-students grid cell to its holder: the constructor finds the tv_num view in the
 * inflated item and stores it in the holder's tvNum field. unbind clears the field again and can
 * succeed only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HWCameraActivity$AllStudentDelegate$AllStudentViewHolder_ViewBinding implements Unbinder {
    private HWCameraActivity.AllStudentDelegate.AllStudentViewHolder target;

    @UiThread
    public HWCameraActivity$AllStudentDelegate$AllStudentViewHolder_ViewBinding(HWCameraActivity.AllStudentDelegate.AllStudentViewHolder target, View source) {
        this.target = target;

        // The quoted field description goes into the exception that is thrown if tv_num is missing
        // from the item or is not an FYTIconTextView.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", FYTIconTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HWCameraActivity.AllStudentDelegate.AllStudentViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
    }
}
