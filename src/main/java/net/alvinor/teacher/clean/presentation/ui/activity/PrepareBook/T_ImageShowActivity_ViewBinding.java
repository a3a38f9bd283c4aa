/*
 * Binds T_ImageShowActivity's photo view and delete button from a root view and routes delete
 * clicks to target.onViewClicked(). unbind() reverses all of it and throws if it is called a
 * second time on the same instance.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.photoview.PhotoView;
import net.alvinor.teacher.R;

public class T_ImageShowActivity_ViewBinding implements Unbinder {
    private T_ImageShowActivity target;

    /**
     * Kept so unbind() can detach the click listener from the same view it was attached to.
     */
    private View drtDeleteView;

    @UiThread
    public T_ImageShowActivity_ViewBinding(T_ImageShowActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public T_ImageShowActivity_ViewBinding(final T_ImageShowActivity target, View source) {
        this.target = target;

        View view;
        target.isPhotoview = Utils.findRequiredViewAsType(source, R.id.is_photoview, "field 'isPhotoview'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.drt_delete, "field 'drtDelete' and method 'onViewClicked'");
        target.drtDelete = Utils.castView(view, R.id.drt_delete, "field 'drtDelete'", DrTextView.class);
        drtDeleteView = view;
        // DebouncingOnClickListener drops further clicks until the pending one has been handled,
        // so a fast double tap calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T_ImageShowActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of touching
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isPhotoview = null;
        target.drtDelete = null;

        drtDeleteView.setOnClickListener(null);
        drtDeleteView = null;
    }
}
