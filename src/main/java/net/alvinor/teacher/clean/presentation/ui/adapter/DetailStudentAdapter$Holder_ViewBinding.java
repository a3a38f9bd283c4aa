/*
 * Binds and releases the two views of a DetailStudentAdapter.Holder. The constructor finds
 * student_name and delete_icon in the row and assigns them to the holder, and unbind nulls both
 * fields and the stored target.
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

public class DetailStudentAdapter$Holder_ViewBinding implements Unbinder {
    private DetailStudentAdapter.Holder target;
    @UiThread
    public DetailStudentAdapter$Holder_ViewBinding(DetailStudentAdapter.Holder target,View source) {
        this.target = target;
        target.student_name = Utils.findRequiredViewAsType(source,R.id.student_name,"field 'student_name'",TextView.class);
        target.delete_icon = Utils.findRequiredViewAsType(source,R.id.delete_icon,"field 'delete_icon'",ImageView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        DetailStudentAdapter.Holder target = this.target;
        // The first unbind clears target, so any later call throws instead of clearing again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.student_name = null;
        target.delete_icon = null;
    }
}
