/*
 * Binds the fragment's list and empty-state views from its layout and clears them on unbind; the
 * fragment's onDestroy calls unbind through the Unbinder that ButterKnife.bind returns.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserAnalysyGoodStuFragment_ViewBinding implements Unbinder {
    private AnserAnalysyGoodStuFragment target;

    @UiThread
    public AnserAnalysyGoodStuFragment_ViewBinding(AnserAnalysyGoodStuFragment target, View source) {
        this.target = target;

        // Both lookups throw if the layout lacks the ID or the view has another type, so the
        // fragment never starts with a null list or empty-state view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);
        target.acf_notpigai = Utils.findRequiredViewAsType(source, R.id.acf_notpigai, "field 'acf_notpigai'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnserAnalysyGoodStuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.acf_notpigai = null;
    }
}
