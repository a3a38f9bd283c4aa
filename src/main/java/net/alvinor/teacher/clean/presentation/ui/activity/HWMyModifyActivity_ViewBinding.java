/*
 * Binds the views of HWMyModifyActivity's layout onto its fields and routes clicks on three views
 * to its onViewClicked. The constructor looks up every view in the given source view and keeps the
 * clickable ones in its own fields. unbind later clears both the activity's fields and those
 * listeners, so it must run at most once, after the constructor.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWMyModifyActivity_ViewBinding implements Unbinder {
    private HWMyModifyActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity's field hideEare holds the
     * same view.
     */
    private View viewHideEare;

    private View viewBackIv;

    private View viewAllList;

    /**
     * Uses the window's decor view as the search root, so the ids must exist somewhere in the
     * activity's content.
     */
    @UiThread
    public HWMyModifyActivity_ViewBinding(HWMyModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWMyModifyActivity_ViewBinding(final HWMyModifyActivity target, View source) {
        this.target = target;

        View view;
        target.listStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_student_no, "field 'listStudentNo'", RecyclerView.class);
        target.listAllStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_all_student_no, "field 'listAllStudentNo'", RecyclerView.class);
        target.rv_grid_stu_layout = Utils.findRequiredViewAsType(source,R.id.rv_grid_stu_layout,"field 'rv_grid_stu_layout'",LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_item, "field 'viewpager'", ViewPager.class);
        // hide_eare is both stored in a field and made clickable, so it is looked up once with the
        // untyped lookup and then shared by both.
        view = Utils.findRequiredView(source, R.id.hide_eare, "field 'hideEare' and method 'onViewClicked'");
        target.hideEare = view;
        viewHideEare = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // back_iv and tv_all_list only forward clicks and are never assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_list, "method 'onViewClicked'");
        viewAllList = view;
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
        HWMyModifyActivity target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listStudentNo = null;
        target.listAllStudentNo = null;
        target.rv_grid_stu_layout=null;
        target.viewpager = null;
        target.hideEare = null;
        target.tv_title = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reference it.
        viewHideEare.setOnClickListener(null);
        viewHideEare = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewAllList.setOnClickListener(null);
        viewAllList = null;
    }
}
