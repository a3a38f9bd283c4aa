/*
 * Finds HWClassReportActivity's annotated views by id under a given root and assigns them to its
 * fields. Clicks on the navigation icon, the segment menu text and the arrow icon are sent to
 * onViewClicked. The constructor does all lookups once and throws when a required view is missing
 * or has the wrong type. unbind clears every field and listener, and throws if it is called a
 * second time.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class HWClassReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null as its already-released marker.
     */
    private HWClassReportActivity target;

    private View ivNavigationView;
    private View tvMenuView;
    private View fytArrowView;

    @UiThread
    public HWClassReportActivity_ViewBinding(HWClassReportActivity target) {
        // Searches from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWClassReportActivity_ViewBinding(final HWClassReportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
        target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        ivNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
        // tvMenu and fytArrow go to the same onViewClicked branch, so either one opens or closes
        // the segment popup.
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
        target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        tvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // barLayout and vMask are plain View fields, so they are stored without a cast.
        target.barLayout = Utils.findRequiredView(source, R.id.bar_layout, "field 'barLayout'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
        view = Utils.findRequiredView(source, R.id.fyt_arrow, "field 'fytArrow' and method 'onViewClicked'");
        target.fytArrow = Utils.castView(view, R.id.fyt_arrow, "field 'fytArrow'", FYTIconTextView.class);
        fytArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWClassReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, so a repeated unbind throws instead of working on fields
        // that are already null.
        this.target = null;

        target.ivNavigation = null;
        target.tvTitle = null;
        target.tvClasses = null;
        target.tvMenu = null;
        target.barLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.vMask = null;
        target.fytArrow = null;

        // Detaching the click listeners stops the views from referencing the activity after it is
        // gone.
        ivNavigationView.setOnClickListener(null);
        ivNavigationView = null;
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        fytArrowView.setOnClickListener(null);
        fytArrowView = null;
    }
}
