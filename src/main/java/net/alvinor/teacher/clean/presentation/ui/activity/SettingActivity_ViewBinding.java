/*
 * Connects SettingActivity's annotated fields and its single click handler to the views of the
 * inflated layout, and later undoes that connection. The constructor looks up each required view
 * under the source view and assigns the fields directly on the target. It wraps each clickable row
 * in a DebouncingOnClickListener that forwards to onViewClicked. It also keeps its own reference
 * to each clickable view, so unbind can still detach the listeners after the target's fields are
 * nulled. unbind may run only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null value to detect a repeated
     * call.
     */
    private SettingActivity target;

    /**
     * Lets unbind reach the clickable views without the activity's fields. Clear cache, logout and
     * the other rows with no field are reachable only through these.
     */
    private View navigationClickView;
    private View changePasswordClickView;
    private View clearCacheClickView;
    private View tutorialClickView;
    private View feedbackClickView;
    private View logoutClickView;
    private View updateClickView;
    private View bookversionClickView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
        target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        navigationClickView = view;
        // The debouncing wrapper filters rapid repeated clicks before calling onViewClicked, which
        // then branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        // ll_update serves as both the tvUpdateVersion field and a click source, so a single
        // lookup covers both.
        view = Utils.findRequiredView(source, R.id.ll_update, "field 'tvUpdateVersion' and method 'onViewClicked'");
        target.tvUpdateVersion = view;
        updateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.tvBookversion = Utils.findRequiredViewAsType(source, R.id.tv_bookversion, "field 'tvBookversion'", TextView.class);
        // Clear cache and the rows after it have no field in the activity. They are looked up only
        // to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
        clearCacheClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        logoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tutorial, "method 'onViewClicked'");
        tutorialClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
        changePasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        feedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bookversion, "method 'onViewClicked'");
        bookversionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases in two steps: first the target's view fields, then each stored click view's
     * listener. After that the views no longer reach the activity through a listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigation = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvCacheSize = null;
        target.tvUpdateVersion = null;
        target.tvUpdate = null;
        target.tvBookversion = null;

        navigationClickView.setOnClickListener(null);
        navigationClickView = null;
        updateClickView.setOnClickListener(null);
        updateClickView = null;
        clearCacheClickView.setOnClickListener(null);
        clearCacheClickView = null;
        logoutClickView.setOnClickListener(null);
        logoutClickView = null;
        tutorialClickView.setOnClickListener(null);
        tutorialClickView = null;
        changePasswordClickView.setOnClickListener(null);
        changePasswordClickView = null;
        feedbackClickView.setOnClickListener(null);
        feedbackClickView = null;
        bookversionClickView.setOnClickListener(null);
        bookversionClickView = null;
    }
}
