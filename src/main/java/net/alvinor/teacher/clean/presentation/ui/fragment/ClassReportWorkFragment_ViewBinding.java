/*
 * Wires a ClassReportWorkFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches a debounced click listener on
 * tv_all that calls the fragment's onViewClicked. unbind reverses all of this and may run only
 * once per binding.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.LineGraphicView;

public class ClassReportWorkFragment_ViewBinding implements Unbinder {
    private ClassReportWorkFragment target;

    /**
     * Kept only so unbind can remove the click listener, because the fragment has no field for
     * this view.
     */
    private View tvAll;

    @UiThread
    public ClassReportWorkFragment_ViewBinding(final ClassReportWorkFragment target, View view) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(view, R.id.mLineChart, "field 'mChart'", LineGraphicView.class);
        target.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.v_title1 = Utils.findRequiredView(view, R.id.v_title1, "field 'v_title1'");
        target.v_title2 = Utils.findRequiredView(view, R.id.v_title2, "field 'v_title2'");
        target.ivEmpty = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
        // The description names the bound method, so a missing tv_all is reported against
        // onViewClicked.
        View view2 = Utils.findRequiredView(view, R.id.tv_all, "method 'onViewClicked'");
        tvAll = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassReportWorkFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
        target.llContent = null;
        target.v_title1 = null;
        target.v_title2 = null;
        target.ivEmpty = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment.
        tvAll.setOnClickListener(null);
        tvAll = null;
    }
}
