/*
 * Binds and releases the three views of a MarkedprogressAdapter.Holder. The constructor assigns
 * the title text, the FixGridLayout of question cells and the tip layout, and unbind nulls them
 * and the stored target.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.FixGridLayout;
import net.alvinor.teacher.R;

public class MarkedprogressAdapter$Holder_ViewBinding implements Unbinder {
    private MarkedprogressAdapter.Holder target;
    @UiThread
    public MarkedprogressAdapter$Holder_ViewBinding(MarkedprogressAdapter.Holder target,View source) {
        this.target = target;
        // Each lookup throws if its id is missing from item_kechen or has the wrong view class.
        target.item_mp_title = Utils.findRequiredViewAsType(source,R.id.item_mp_title,"field 'item_mp_title'",TextView.class);
        target.item_fixgird = Utils.findRequiredViewAsType(source,R.id.item_fixgird,"field 'item_fixgird'",FixGridLayout.class);
        target.item_mp_tip_layout = Utils.findRequiredViewAsType(source,R.id.item_mp_tip_layout,"field 'item_mp_tip_layout'",LinearLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MarkedprogressAdapter.Holder target = this.target;
        // A repeated unbind throws because target was cleared the first time.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.item_mp_title = null;
        target.item_fixgird = null;
        target.item_mp_tip_layout = null;
    }
}
