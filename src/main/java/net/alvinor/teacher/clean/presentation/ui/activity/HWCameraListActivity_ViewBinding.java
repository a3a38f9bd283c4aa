/*
 * Connects HWCameraListActivity's annotated view fields to views found by id under a given root,
 * and sends clicks on the navigation icon and both month arrows to its onViewClick. The
 * constructor does every lookup at once and throws if a required view is missing or has the wrong
 * type. unbind reverses this by clearing the fields and detaching the listeners, and it may run
 * only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrTextViewSelectBg;
import net.alvinor.teacher.R;

public class HWCameraListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already released.
     */
    private HWCameraListActivity target;

    /**
     * Clicked views are kept separately so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View ivNavigationView;
    private View tvMonthNextView;
    private View tvMonthUpView;

    @UiThread
    public HWCameraListActivity_ViewBinding(HWCameraListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWCameraListActivity_ViewBinding(final HWCameraListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClick'");
        target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        ivNavigationView = view;
        // The debouncing listener ignores a click that follows another one too quickly, so a rapid
        // double tap does not run onViewClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.v_list_empty_remind = Utils.findRequiredViewAsType(source, R.id.v_list_empty_remind, "field 'v_list_empty_remind'", FrameLayout.class);
        // tv_month_next is both a field and a click source, so it is looked up once, cast, stored
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_month_next, "field 'tv_month_next' and method 'onViewClick'");
        target.tv_month_next = Utils.castView(view, R.id.tv_month_next, "field 'tv_month_next'", DrTextViewSelectBg.class);
        tvMonthNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The previous-month arrow has no field, only a click handler, so just its view reference
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_month_up, "method 'onViewClick'");
        tvMonthUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second unbind sees null
        // and throws.
        HWCameraListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivNavigation = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvRemind = null;
        target.mDrawerLayout = null;
        target.listview = null;
        target.tv_year = null;
        target.v_list_empty_remind = null;
        target.tv_month_next = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        ivNavigationView.setOnClickListener(null);
        ivNavigationView = null;
        tvMonthNextView.setOnClickListener(null);
        tvMonthNextView = null;
        tvMonthUpView.setOnClickListener(null);
        tvMonthUpView = null;
    }
}
