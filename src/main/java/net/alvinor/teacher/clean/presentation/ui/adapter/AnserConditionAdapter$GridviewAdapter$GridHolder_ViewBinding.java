/*
 * Attaches a GridHolder to its cell layout: the constructor looks up the grid_tv text view in the
 * source view and stores it in the holder, and unbind clears that field and this binder's target.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserConditionAdapter$GridviewAdapter$GridHolder_ViewBinding implements Unbinder {
    private AnserConditionAdapter.GridviewAdapter.GridHolder target;

    @UiThread
    public AnserConditionAdapter$GridviewAdapter$GridHolder_ViewBinding(AnserConditionAdapter.GridviewAdapter.GridHolder target, View source) {
        this.target = target;

        target.grid_tv = Utils.findRequiredViewAsType(source, R.id.grid_tv, "field 'grid_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnserConditionAdapter.GridviewAdapter.GridHolder target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid_tv = null;
    }
}
