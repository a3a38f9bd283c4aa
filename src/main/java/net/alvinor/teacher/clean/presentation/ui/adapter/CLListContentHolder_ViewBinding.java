/*
 * Attaches a CLListContentHolder to its row layout. The constructor finds twelve views by id and
 * writes them into the holder's fields. For the five clickable ones (content_rootview,
 * fyt_correcting, tv_correcting, fyt_report, tv_report) it installs a debounced listener that
 * calls the holder's onClick. Those five views are also kept in this binder, so unbind can detach
 * their listeners after nulling the holder's fields. A binder can be unbound only once.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class CLListContentHolder_ViewBinding implements Unbinder {
    private CLListContentHolder target;

    /**
     * One reference per click source; unbind uses them after the holder's fields are already null.
     */
    private View contentClick;
    private View fytCorrectingClick;
    private View tvCorrectingClick;
    private View fytReportClick;
    private View tvReportClick;

    @UiThread
    public CLListContentHolder_ViewBinding(final CLListContentHolder target, View source) {
        this.target = target;

        // A required view that is missing from the layout, or is of another type, fails with
        // IllegalStateException naming the field.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
        target.tvWaitCommit = Utils.findRequiredViewAsType(source, R.id.tv_wait_commit, "field 'tvWaitCommit'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        View view;
        // content_rootview is both a field and a click source, so one lookup serves both the
        // holder field and contentClick.
        view = Utils.findRequiredView(source, R.id.content_rootview, "field 'contentRootview' and method 'onClick'");
        target.contentRootview = view;
        contentClick = view;
        // Taps go through DebouncingOnClickListener, which filters rapid repeats before calling
        // the holder's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain View fields need no cast, so only a missing view can fail here.
        target.viewLine = Utils.findRequiredView(source, R.id.view4, "field 'viewLine'");
        target.llCorrecting = Utils.findRequiredView(source, R.id.ll_correcting, "field 'llCorrecting'");
        View view1;
        view1 = Utils.findRequiredView(source, R.id.fyt_correcting, "field 'fyt_correcting' and method 'onClick'");
        // The view is fetched untyped once and then cast for the field, while the listener sits on
        // the same object.
        target.fyt_correcting = Utils.castView(view1, R.id.fyt_correcting, "field 'fyt_correcting'", TextView.class);
        fytCorrectingClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.tv_correcting, "field 'tv_correcting' and method 'onClick'");
        target.tv_correcting = Utils.castView(view2, R.id.tv_correcting, "field 'tv_correcting'", TextView.class);
        tvCorrectingClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.fyt_report, "field 'fyt_report' and method 'onClick'");
        target.fyt_report = Utils.castView(view3, R.id.fyt_report, "field 'fyt_report'", TextView.class);
        fytReportClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4;
        view4 = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
        target.tv_report = Utils.castView(view4, R.id.tv_report, "field 'tv_report'", TextView.class);
        tvReportClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The locals view1 to view4 hold the action views; target.view3 is the separate R.id.view3
        // view.
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CLListContentHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvBookTitle = null;
        target.tvWaitCommit = null;
        target.tvRemind = null;
        target.contentRootview = null;
        target.viewLine = null;
        target.llCorrecting = null;
        target.fyt_correcting = null;
        target.tv_correcting = null;
        target.fyt_report = null;
        target.tv_report = null;
        target.view3 = null;

        // Removing each listener releases the anonymous class's reference to the holder.
        contentClick.setOnClickListener(null);
        contentClick = null;
        fytCorrectingClick.setOnClickListener(null);
        fytCorrectingClick = null;
        tvCorrectingClick.setOnClickListener(null);
        tvCorrectingClick = null;
        fytReportClick.setOnClickListener(null);
        fytReportClick = null;
        tvReportClick.setOnClickListener(null);
        tvReportClick = null;
    }
}
