/*
 * Attaches an AnserConditionAdapter.Holder to its row layout. Five views are looked up by id and
 * written into the holder's fields. The icd_linear view gets a debounced click listener that
 * forwards to the holder's bClick. unbind reverses both steps and can succeed only once per
 * binder.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserConditionAdapter$Holder_ViewBinding implements Unbinder {
    private AnserConditionAdapter.Holder target;

    /**
     * Kept so that unbind can detach the listener from icd_linear, since the holder has no field
     * for that view.
     */
    private View linearClick;

    @UiThread
    public AnserConditionAdapter$Holder_ViewBinding(final AnserConditionAdapter.Holder target, View source) {
        this.target = target;

        target.icd_recyclerview = Utils.findRequiredViewAsType(source, R.id.icd_recyclerview, "field 'icd_recyclerview'", RecyclerView.class);
        target.icd_gou = Utils.findRequiredViewAsType(source, R.id.icd_gou, "field 'icd_gou'", ImageView.class);
        target.icd_title = Utils.findRequiredViewAsType(source, R.id.icd_title, "field 'icd_title'", TextView.class);
        target.icd_count = Utils.findRequiredViewAsType(source, R.id.icd_count, "field 'icd_count'", TextView.class);
        target.icd_icon = Utils.findRequiredViewAsType(source, R.id.icd_icon, "field 'icd_icon'", ImageView.class);
        View view;
        // The lookup description names bClick, so a missing icd_linear fails with a message
        // pointing at that method.
        view = Utils.findRequiredView(source, R.id.icd_linear, "method 'bClick'");
        linearClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnserConditionAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icd_recyclerview = null;
        target.icd_gou = null;
        target.icd_title = null;
        target.icd_count = null;
        target.icd_icon = null;

        // Removing the listener drops the anonymous class's reference to the old holder.
        linearClick.setOnClickListener(null);
        linearClick = null;
    }
}
