/*
 * Binds and releases the two views of a ClassPopMenuViewDelegate.PopMenuViewHolder. The
 * constructor looks up tv_classes and tv_choose in the row view and stores them in the holder's
 * fields, and unbind sets those fields back to null.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class ClassPopMenuViewDelegate$PopMenuViewHolder_ViewBinding implements Unbinder {
    private ClassPopMenuViewDelegate.PopMenuViewHolder target;
    @UiThread
    public ClassPopMenuViewDelegate$PopMenuViewHolder_ViewBinding(ClassPopMenuViewDelegate.PopMenuViewHolder target,
            View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so the row layout must contain both ids.
        target.tvClasses = Utils.findRequiredViewAsType(source,R.id.tv_classes,"field 'tvClasses'",TextView.class);
        target.tvChooseIcon = Utils.findRequiredViewAsType(source,R.id.tv_choose,"field 'tvChooseIcon'",FYTIconTextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        ClassPopMenuViewDelegate.PopMenuViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvClasses = null;
        target.tvChooseIcon = null;
    }
}
