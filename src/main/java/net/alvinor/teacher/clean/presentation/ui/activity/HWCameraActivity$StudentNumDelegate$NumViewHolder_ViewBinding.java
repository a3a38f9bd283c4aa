/*
 * Binds the single tv_num TextView of a student-strip item into its holder, and unbind clears it.
 * The holder styles tvNum right after this constructor returns, so the view must be found here.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCameraActivity$StudentNumDelegate$NumViewHolder_ViewBinding implements Unbinder {
    private HWCameraActivity.StudentNumDelegate.NumViewHolder target;

    @UiThread
    public HWCameraActivity$StudentNumDelegate$NumViewHolder_ViewBinding(HWCameraActivity.StudentNumDelegate.NumViewHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if tv_num is absent or is not a TextView.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HWCameraActivity.StudentNumDelegate.NumViewHolder target = this.target;
        // Only the first unbind clears the field; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
    }
}
