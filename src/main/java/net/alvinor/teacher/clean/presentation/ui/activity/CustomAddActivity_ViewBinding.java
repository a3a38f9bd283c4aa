/*
 * Binds CustomAddActivity's title, menu, URL and send views from a source view, and routes clicks
 * on the send button and the navigation icon to onViewClicked. unbind clears those fields and both
 * listeners, and it throws if the bindings are already cleared.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class CustomAddActivity_ViewBinding implements Unbinder {

    private CustomAddActivity target;
    /**
     * Both views are kept only so unbind can remove their listeners; the navigation icon has no
     * field in the activity.
     */
    private View view2131755237;
    private View view2131755232;

    @UiThread
    public CustomAddActivity_ViewBinding(CustomAddActivity target) {
        // The decor view lookup needs setContentView to have run first, which onCreate does before
        // it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomAddActivity_ViewBinding(final CustomAddActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
        // The send button is both a bound field and a click target, so one lookup feeds both
        // castView and the listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view2131755237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The navigation icon shares onViewClicked, which tells the two views apart by their id.
        view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onViewClicked'");
        view2131755232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMenu = null;
        target.tvUrl = null;
        target.btnSend = null;

        // Removing the listeners lets the views drop their references to the activity.
        view2131755237.setOnClickListener(null);
        view2131755237 = null;
        view2131755232.setOnClickListener(null);
        view2131755232 = null;
    }
}
