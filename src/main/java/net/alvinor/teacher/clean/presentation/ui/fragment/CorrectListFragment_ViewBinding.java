/*
 * Connects a CorrectListFragment to its layout. Required views are found by id and cast to their
 * field types. The month-up and month-next views get debounced click listeners that pass the
 * clicked view to onViewClicked, which switches on its id. unbind nulls every field and detaches
 * both listeners; a second call throws IllegalStateException.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CorrectListFragment_ViewBinding implements Unbinder {
    private CorrectListFragment target;

    /**
     * Private references used only by unbind to remove the listeners; tv_month_up has no field on
     * the fragment.
     */
    private View tvMonthNext;
    private View tvMonthUp;

    @UiThread
    public CorrectListFragment_ViewBinding(final CorrectListFragment target, View view) {
        this.target = target;

        target.ivNavigation = Utils.findRequiredViewAsType(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.tvUploadRemind = Utils.findRequiredViewAsType(view, R.id.tv_upload_remind, "field 'tvUploadRemind'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", RecyclerView.class);
        target.viewTopBar = Utils.findRequiredView(view, R.id.view_top_bar, "field 'viewTopBar'");
        target.tv_year = Utils.findRequiredViewAsType(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.v_list_empty_remind = Utils.findRequiredViewAsType(view, R.id.v_list_empty_remind, "field 'v_list_empty_remind'", FrameLayout.class);
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is a DrTextViewSelectBg and fails with the description if it is not.
        View view2 = Utils.findRequiredView(view, R.id.tv_month_next, "field 'tv_month_next' and method 'onViewClicked'");
        target.tv_month_next = Utils.castView(view2, R.id.tv_month_next, "field 'tv_month_next'", DrTextViewSelectBg.class);
        tvMonthNext = view2;
        // DebouncingOnClickListener drops further clicks until the current one is handled, so a
        // fast double tap does not step the month twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_month_up, "method 'onViewClicked'");
        tvMonthUp = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // Passing the view lets onViewClicked's id switch pick the month-up branch.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrectListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the null check above.
        this.target = null;

        target.ivNavigation = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvUploadRemind = null;
        target.listview = null;
        target.viewTopBar = null;
        target.tv_year = null;
        target.v_list_empty_remind = null;
        target.tv_month_next = null;

        // With the listeners detached, the views stop calling into the unbound fragment.
        tvMonthNext.setOnClickListener(null);
        tvMonthNext = null;
        tvMonthUp.setOnClickListener(null);
        tvMonthUp = null;
    }
}
