/*
 * Binds HWQuesLookActivity's title, menu text and pager fields and forwards clicks on the
 * navigation icon to its OnClick method. unbind reverses this and fails if called a second time.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWQuesLookActivity_ViewBinding implements Unbinder {
    private HWQuesLookActivity target;

    private View viewNavigation;

    @UiThread
    public HWQuesLookActivity_ViewBinding(HWQuesLookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWQuesLookActivity_ViewBinding(final HWQuesLookActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.sliding_view_pager, "field 'viewPager'", ViewPager.class);
        // iv_navigation gets no field in the activity; the view is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'OnClick'");
        viewNavigation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWQuesLookActivity target = this.target;
        // target is cleared before the fields, so a repeated call fails here and does not clear
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_menu = null;
        target.viewPager = null;

        // Removing the listener lets the view drop its reference to the activity.
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
    }
}
