/*
 * Binds and releases the three views of a MarkedprogressAdapter.NotpayHolder. The constructor
 * assigns the count label, the FixGridLayout of student names and the reminder button from
 * recycle_notpayview, and unbind sets all three fields and the stored target to null.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.FixGridLayout;
import net.alvinor.teacher.R;

public class MarkedprogressAdapter$NotpayHolder_ViewBinding implements Unbinder {
    private MarkedprogressAdapter.NotpayHolder target;
    @UiThread
    public MarkedprogressAdapter$NotpayHolder_ViewBinding(MarkedprogressAdapter.NotpayHolder target,View source) {
        this.target = target;
        // The layout must have these ids with these classes, or findRequiredViewAsType throws
        // while the holder is being built.
        target.notpay_tv_count = Utils.findRequiredViewAsType(source,R.id.notpay_tv_count,"field 'notpay_tv_count'",TextView.class);
        target.notpay_fixgridlayout = Utils
                .findRequiredViewAsType(source,R.id.notpay_fixgridlayout,"field 'notpay_fixgridlayout'",FixGridLayout.class);
        target.notpay_cuijiao = Utils.findRequiredViewAsType(source,R.id.notpay_cuijiao,"field 'notpay_cuijiao'",TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MarkedprogressAdapter.NotpayHolder target = this.target;
        // The binding cannot be reused: once target is null, a second unbind throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.notpay_tv_count = null;
        target.notpay_fixgridlayout = null;
        target.notpay_cuijiao = null;
    }
}
