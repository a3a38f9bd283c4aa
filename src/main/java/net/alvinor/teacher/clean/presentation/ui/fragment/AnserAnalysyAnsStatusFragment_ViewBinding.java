/*
 * Connects a fragment's view fields to the views of its inflated layout, routes the clicks of four
 * toggle views to the fragment's onClick, and reverses both on unbind. The constructor runs on the
 * UI thread after the layout is inflated. Each lookup throws if its ID is absent or the view has
 * another type, so a layout change breaks binding at once rather than later. The four toggle views
 * are kept here because the fragment has no fields for them, and unbind needs them to detach their
 * listeners. unbind works once; a second call throws.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserAnalysyAnsStatusFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards is what marks the bindings as cleared.
     */
    private AnserAnalysyAnsStatusFragment target;

    /**
     * Toggle views held only by this object so unbind can remove the click listeners set on them;
     * the fragment itself never receives references to them.
     */
    private View gridToggle1;
    private View gridToggle2;
    private View gridToggle3;
    private View gridToggle4;

    @UiThread
    public AnserAnalysyAnsStatusFragment_ViewBinding(final AnserAnalysyAnsStatusFragment target, View source) {
        this.target = target;

        // The quoted description names the fragment field in the exception thrown when the ID is
        // missing or the view cannot be cast, for example if ic_up_down_1 were not a TextView.
        target.ic_up_down_1 = Utils.findRequiredViewAsType(source, R.id.ic_up_down_1, "field 'ic_up_down_1'", TextView.class);
        target.ic_up_down_2 = Utils.findRequiredViewAsType(source, R.id.ic_up_down_2, "field 'ic_up_down_2'", TextView.class);
        target.ic_up_down_3 = Utils.findRequiredViewAsType(source, R.id.ic_up_down_3, "field 'ic_up_down_3'", TextView.class);
        target.ic_up_down_4 = Utils.findRequiredViewAsType(source, R.id.ic_up_down_4, "field 'ic_up_down_4'", TextView.class);
        target.grid_view_1 = Utils.findRequiredViewAsType(source, R.id.grid_view_1, "field 'grid_view_1'", RecyclerView.class);
        target.grid_view_2 = Utils.findRequiredViewAsType(source, R.id.grid_view_2, "field 'grid_view_2'", RecyclerView.class);
        target.grid_view_3 = Utils.findRequiredViewAsType(source, R.id.grid_view_3, "field 'grid_view_3'", RecyclerView.class);
        target.grid_view_4 = Utils.findRequiredViewAsType(source, R.id.grid_view_4, "field 'grid_view_4'", RecyclerView.class);
        target.overage_score = Utils.findRequiredViewAsType(source, R.id.overage_score, "field 'overage_score'", TextView.class);
        target.right_rate = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'right_rate'", TextView.class);
        target.one_count = Utils.findRequiredViewAsType(source, R.id.one_count, "field 'one_count'", TextView.class);
        target.two_count = Utils.findRequiredViewAsType(source, R.id.two_count, "field 'two_count'", TextView.class);
        target.three_count = Utils.findRequiredViewAsType(source, R.id.three_count, "field 'three_count'", TextView.class);
        target.four_count = Utils.findRequiredViewAsType(source, R.id.four_count, "field 'four_count'", TextView.class);
        target.iv_progress_bar_1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar_1, "field 'iv_progress_bar_1'", ProgressBar.class);
        target.iv_progress_bar_2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar_2, "field 'iv_progress_bar_2'", ProgressBar.class);
        target.iv_progress_bar_3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar_3, "field 'iv_progress_bar_3'", ProgressBar.class);
        target.iv_progress_bar_4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar_4, "field 'iv_progress_bar_4'", ProgressBar.class);
        target.first_rate_txt = Utils.findRequiredViewAsType(source, R.id.first_rate_txt, "field 'first_rate_txt'", TextView.class);
        target.second_rate_txt = Utils.findRequiredViewAsType(source, R.id.second_rate_txt, "field 'second_rate_txt'", TextView.class);
        target.third_rate_txt = Utils.findRequiredViewAsType(source, R.id.third_rate_txt, "field 'third_rate_txt'", TextView.class);
        target.forth_rate_txt = Utils.findRequiredViewAsType(source, R.id.forth_rate_txt, "field 'forth_rate_txt'", TextView.class);
        // Looked up untyped because only a click listener is attached; the description names the
        // handler method for the error message.
        gridToggle1 = Utils.findRequiredView(source, R.id.open_or_close_gridlayout_1, "method 'onClick'");
        gridToggle1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // All four toggles call the same handler, so the fragment has to tell them
                        // apart by the view it is passed.
                        target.onClick(view);
                    }
                });
        gridToggle2 = Utils.findRequiredView(source, R.id.open_or_close_gridlayout_2, "method 'onClick'");
        gridToggle2.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        gridToggle3 = Utils.findRequiredView(source, R.id.open_or_close_gridlayout_3, "method 'onClick'");
        gridToggle3.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        gridToggle4 = Utils.findRequiredView(source, R.id.open_or_close_gridlayout_4, "method 'onClick'");
        gridToggle4.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before anything else so a second unbind hits the guard and throws.
        AnserAnalysyAnsStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields releases the views; fragment code that touches them
        // afterwards gets a NullPointerException.
        target.ic_up_down_1 = null;
        target.ic_up_down_2 = null;
        target.ic_up_down_3 = null;
        target.ic_up_down_4 = null;
        target.grid_view_1 = null;
        target.grid_view_2 = null;
        target.grid_view_3 = null;
        target.grid_view_4 = null;
        target.overage_score = null;
        target.right_rate = null;
        target.one_count = null;
        target.two_count = null;
        target.three_count = null;
        target.four_count = null;
        target.iv_progress_bar_1 = null;
        target.iv_progress_bar_2 = null;
        target.iv_progress_bar_3 = null;
        target.iv_progress_bar_4 = null;
        target.first_rate_txt = null;
        target.second_rate_txt = null;
        target.third_rate_txt = null;
        target.forth_rate_txt = null;

        // Each listener captures the fragment, so clearing it cuts the reference from the views
        // back to the fragment before the view references themselves are dropped.
        gridToggle1.setOnClickListener(null);
        gridToggle1 = null;
        gridToggle2.setOnClickListener(null);
        gridToggle2 = null;
        gridToggle3.setOnClickListener(null);
        gridToggle3 = null;
        gridToggle4.setOnClickListener(null);
        gridToggle4 = null;
    }
}
