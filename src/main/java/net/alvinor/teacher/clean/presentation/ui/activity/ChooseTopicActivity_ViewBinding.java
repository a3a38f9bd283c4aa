/*
 * Wires ChooseTopicActivity to its layout: the constructor finds each bound view, casts it and
 * assigns it to the activity's fields, and attaches click handlers that forward to onViewClicked
 * for the back icon, publish button, page button and menu switch. It keeps references to those
 * four clickable views so unbind can remove their listeners after clearing the fields. A required
 * view missing from the layout makes construction fail with an exception naming the field or
 * method.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTViewPager;
import net.alvinor.teacher.R;

public class ChooseTopicActivity_ViewBinding implements Unbinder {
    private ChooseTopicActivity target;

    private View viewIvNavigation;
    private View viewTopicFabu;
    private View viewMenuSwitch;
    private View viewTvPage;

    @UiThread
    public ChooseTopicActivity_ViewBinding(ChooseTopicActivity target) {
        // Searches from the window's decor view, so it only finds views after setContentView; the
        // activity binds immediately after that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseTopicActivity_ViewBinding(final ChooseTopicActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is fetched once, cast for the field, and
        // kept in a view field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
        target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        viewIvNavigation = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain views are looked up and typed in one step; tvTitle and tvMenu get no click
        // handling.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topic_fabu, "field 'topic_fabu' and method 'onViewClicked'");
        target.topic_fabu = Utils.castView(view, R.id.topic_fabu, "field 'topic_fabu'", TextView.class);
        viewTopicFabu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pageNoListView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'pageNoListView'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FYTViewPager.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
        target.settingMenu = Utils.findRequiredView(source, R.id.include_setting_menu, "field 'settingMenu'");
        target.flBottomBar = Utils.findRequiredView(source, R.id.fl_bottom_bar, "field 'flBottomBar'");
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_page, "field 'tv_page' and method 'onViewClicked'");
        target.tv_page = Utils.castView(view, R.id.tv_page, "field 'tv_page'", ImageView.class);
        viewTvPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // menuSwitch has a click handler but no field, so only its listener reference is kept.
        view = Utils.findRequiredView(source, R.id.menuSwitch, "method 'onViewClicked'");
        viewMenuSwitch = view;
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
        ChooseTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigation = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.topic_fabu = null;
        target.pageNoListView = null;
        target.viewPager = null;
        target.rootView = null;
        target.titleBar = null;
        target.vMask = null;
        target.settingMenu = null;
        target.flBottomBar = null;
        target.mDrawerLayout = null;
        target.tv_page = null;

        viewIvNavigation.setOnClickListener(null);
        viewIvNavigation = null;
        viewTopicFabu.setOnClickListener(null);
        viewTopicFabu = null;
        viewTvPage.setOnClickListener(null);
        viewTvPage = null;
        viewMenuSwitch.setOnClickListener(null);
        viewMenuSwitch = null;
    }
}
