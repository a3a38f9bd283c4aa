/*
 * Binds CreateClassActivity's four view fields from a source view and sends clicks on the done
 * button to onViewClick. unbind clears the fields and that listener, and it throws if called a
 * second time.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class CreateClassActivity_ViewBinding implements Unbinder {

    private CreateClassActivity target;
    private View view2131755230;

    @UiThread
    public CreateClassActivity_ViewBinding(CreateClassActivity target) {
        // Uses the window's decor view, so the activity must set its content view before binding,
        // as initViews does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateClassActivity_ViewBinding(final CreateClassActivity target, View source) {
        this.target = target;

        View view;
        target.cclass_wraplayout = Utils.findRequiredViewAsType(source, R.id.cclass_wraplayout, "field 'cclass_wraplayout'", WrapLayout.class);
        target.cclass_edit = Utils.findRequiredViewAsType(source, R.id.cclass_edit, "field 'cclass_edit'", EditText.class);
        // The done button is both a field and a click target, so a single lookup serves both, and
        // castView checks its type.
        view = Utils.findRequiredView(source, R.id.cclass_done, "field 'cclass_done' and method 'onViewClick'");
        target.cclass_done = Utils.castView(view, R.id.cclass_done, "field 'cclass_done'", TextView.class);
        view2131755230 = view;
        // Debounced: repeat taps are dropped until the main thread has handled the first, which
        // limits repeated createClass2 calls from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.cclass_nianji = Utils.findRequiredViewAsType(source, R.id.cclass_nianji, "field 'cclass_nianji'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cclass_wraplayout = null;
        target.cclass_edit = null;
        target.cclass_done = null;
        target.cclass_nianji = null;

        // Detaching the listener drops its reference to the activity.
        view2131755230.setOnClickListener(null);
        view2131755230 = null;
    }
}
