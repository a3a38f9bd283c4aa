/*
 * Binds PeopleCorrectFragment's views from its inflated layout: seven views go into the fragment's
 * fields, and clicks on fpc_next and sca_look_answer both go to onClickView, which switches on the
 * view id. The two clickable views are kept privately so unbind() can remove their listeners after
 * nulling the fragment's fields.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class PeopleCorrectFragment_ViewBinding implements Unbinder {
    private PeopleCorrectFragment target;

    @UiThread
    public PeopleCorrectFragment_ViewBinding(final PeopleCorrectFragment target, View source) {
        this.target = target;

        target.pc_recyclerview = Utils.findRequiredViewAsType(source, R.id.pc_recyclerview, "field 'pc_recyclerview'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fpc_next, "field 'fpc_next' and method 'onClickView'");

        target.fpc_next = Utils.castView(view, R.id.fpc_next, "field 'fpc_next'", TextView.class);
        nextView = view;
        // Debouncing means a fast double tap on fpc_next runs onClickView once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.acl_title = Utils.findRequiredViewAsType(source, R.id.acl_title, "field 'acl_title'", TextView.class);
        target.acl_qyname = Utils.findRequiredViewAsType(source, R.id.acl_qyname, "field 'acl_qyname'", TextView.class);
        target.fpc_tv_count = Utils.findRequiredViewAsType(source, R.id.fpc_tv_count, "field 'fpc_tv_count'", TextView.class);
        target.fpc_tv_start = Utils.findRequiredViewAsType(source, R.id.fpc_tv_start, "field 'fpc_tv_start'", TextView.class);
        target.fpc_tv_end = Utils.findRequiredViewAsType(source, R.id.fpc_tv_end, "field 'fpc_tv_end'", TextView.class);

        // sca_look_answer has no fragment field, so lookAnswerView is the only reference unbind()
        // has to it.
        View viewlook = Utils.findRequiredView(source, R.id.sca_look_answer, "method 'onClickView'");
        lookAnswerView = viewlook;
        viewlook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PeopleCorrectFragment target = this.target;
        // A second unbind() fails here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pc_recyclerview = null;
        target.fpc_next = null;
        target.acl_title = null;
        target.acl_qyname = null;
        target.fpc_tv_count = null;
        target.fpc_tv_start = null;
        target.fpc_tv_end = null;

        nextView.setOnClickListener(null);
        nextView = null;

        lookAnswerView.setOnClickListener(null);
        lookAnswerView = null;
    }

    private View nextView;
    private View lookAnswerView;
}
