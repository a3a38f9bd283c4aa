/*
 * Connects HWReportFragment's bound fields and its onViewClick handler to the views of the
 * inflated layout. The constructor looks up the nine fields by id. The three summary layouts,
 * which have no field of their own, each get a click listener that forwards to onViewClick. unbind
 * clears the fields and listeners, and calling it a second time throws.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWReportFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which marks the bindings as cleared.
     */
    private HWReportFragment target;

    /**
     * The clickable summary layouts are kept only so that unbind can remove their listeners.
     */
    private View viewDaijiao;
    private View viewPigai;
    private View viewCorrect;

    @UiThread
    public HWReportFragment_ViewBinding(final HWReportFragment target, View source) {
        this.target = target;

        View view;
        // The three chart containers are found as plain Views, matching the View type of the
        // fragment's fields.
        target.columnChart = Utils.findRequiredView(source, R.id.columnChart, "field 'columnChart'");
        target.v_student_correct = Utils.findRequiredView(source, R.id.v_student_correct, "field 'v_student_correct'");
        target.formChart = Utils.findRequiredView(source, R.id.formChart, "field 'formChart'");
        target.tvHighRate = Utils.findRequiredViewAsType(source, R.id.tv_high_rate, "field 'tvHighRate'", TextView.class);
        target.tvLowRate = Utils.findRequiredViewAsType(source, R.id.tv_low_rate, "field 'tvLowRate'", TextView.class);
        target.tvColumnChartEmpty = Utils.findRequiredViewAsType(source, R.id.tv_columnChart_empty, "field 'tvColumnChartEmpty'", TextView.class);
        target.hwreport_tv_daijiao = Utils.findRequiredViewAsType(source, R.id.hwreport_tv_daijiao, "field 'hwreport_tv_daijiao'", TextView.class);
        target.hwreport_tv_pigai = Utils.findRequiredViewAsType(source, R.id.hwreport_tv_pigai, "field 'hwreport_tv_pigai'", TextView.class);
        target.hwreport_tv_correct = Utils.findRequiredViewAsType(source, R.id.hwreport_tv_correct, "field 'hwreport_tv_correct'", TextView.class);
        // Each layout's listener ignores clicks that arrive while a previous click is still being
        // handled, so one tap posts one event.
        view = Utils.findRequiredView(source, R.id.hwreport_layout_pigai, "method 'onViewClick'");
        viewPigai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hwreport_layout_correct, "method 'onViewClick'");
        viewCorrect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hwreport_layout_daijiao, "method 'onViewClick'");
        viewDaijiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWReportFragment target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer holds the old view tree after
        // onDestroyView.
        target.columnChart = null;
        target.v_student_correct = null;
        target.formChart = null;
        target.tvHighRate = null;
        target.tvLowRate = null;
        target.tvColumnChartEmpty = null;
        target.hwreport_tv_daijiao = null;
        target.hwreport_tv_pigai = null;
        target.hwreport_tv_correct = null;

        // Detaching the listeners drops each layout's reference back to the fragment.
        viewPigai.setOnClickListener(null);
        viewPigai = null;
        viewCorrect.setOnClickListener(null);
        viewCorrect = null;
        viewDaijiao.setOnClickListener(null);
        viewDaijiao = null;
    }
}
