/*
 * Binds HWRCompleteActivity's layout views onto its fields and sends clicks on eight views to its
 * onViewClicked. The constructor searches the given source view and keeps each clickable view in a
 * field here, so unbind can detach its listener later. unbind clears the activity's bound fields
 * and those listeners, and fails if it runs twice.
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

public class HWRCompleteActivity_ViewBinding implements Unbinder {
    private HWRCompleteActivity target;

    /**
     * One field per clickable view; none of them is read except by unbind.
     */
    private View viewNavigation;

    private View viewMenu;

    private View viewBack;

    private View viewDownload;

    private View viewQq;

    private View viewWechat;

    private View viewWechatCircle;

    private View viewCopyLink;

    /**
     * Searches the whole window's decor view for the ids.
     */
    @UiThread
    public HWRCompleteActivity_ViewBinding(HWRCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWRCompleteActivity_ViewBinding(final HWRCompleteActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both fields and click targets are found once untyped, then castView
        // checks the type; a view of another type fails with the field name in the message.
        view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
        target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        viewNavigation = view;
        // The debouncing listener lets only one click through while another is being handled, so a
        // double tap on a share button sends one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
        target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHomeWork = Utils.findRequiredViewAsType(source, R.id.tvHomeWork, "field 'tvHomeWork'", TextView.class);
        target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tvClasses, "field 'tvClasses'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        // llDownload is stored as a plain View, so no type check is done.
        target.llDownload = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload'");
        // tv_download, tv_qq, tv_wechat, tv_wechat_circle and tv_cory_like only forward clicks;
        // the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onViewClicked'");
        viewWechatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id tv_cory_like is bound to viewCopyLink, and the activity's onViewClicked
        // handles it as the copy-link button.
        view = Utils.findRequiredView(source, R.id.tv_cory_like, "method 'onViewClicked'");
        viewCopyLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWRCompleteActivity target = this.target;
        // Clearing target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigation = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvBack = null;
        target.tvHomeWork = null;
        target.tvClasses = null;
        target.tvEndTime = null;
        // After this, any code in the activity that reads these fields gets null.
        target.llDownload = null;

        // Each listener is removed so its anonymous class, which holds the activity, is released
        // with the view.
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWechatCircle.setOnClickListener(null);
        viewWechatCircle = null;
        viewCopyLink.setOnClickListener(null);
        viewCopyLink = null;
    }
}
