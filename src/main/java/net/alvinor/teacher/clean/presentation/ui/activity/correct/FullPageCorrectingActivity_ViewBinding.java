/*
 * Binds the views of a FullPageCorrectingActivity into its fields and wires click listeners that
 * forward taps to the activity's onViewClick(View) or its no-argument onViewClicked(). The
 * constructor finds every view once. It also keeps each clickable view in a private field, so
 * unbind() can later clear the activity's fields and detach those listeners. Utils fails with the
 * given description string when a required id is missing or has the wrong type. A binding can be
 * unbound only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.MNoScrollViewPager;

/**
 * One instance serves one activity. Create it on the UI thread after the layout is set, and call
 * unbind() at most once.
 */
public class FullPageCorrectingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which doubles as the marker that the bindings were already cleared.
     */
    private FullPageCorrectingActivity target;
    /**
     * These six fields hold the clickable views separately from the activity's fields. unbind()
     * nulls the activity's fields first and can still reach every view to remove its listener.
     */
    private View viewPcsAllDui;
    private View viewPcsAllCuo;
    private View viewMaCloseSv;
    private View viewTvMenu;
    private View viewPcOk;
    private View viewNexttiLinear;

    @UiThread
    public FullPageCorrectingActivity_ViewBinding(FullPageCorrectingActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullPageCorrectingActivity_ViewBinding(final FullPageCorrectingActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.m_viewpager, "field 'mViewpager'", MNoScrollViewPager.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.drawerBt1 = Utils.findRequiredViewAsType(source, R.id.drawer_bt1, "field 'drawerBt1'", DrTextView.class);
        target.drawerBt2 = Utils.findRequiredViewAsType(source, R.id.drawer_bt2, "field 'drawerBt2'", DrTextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed this view.
        View view = Utils.findRequiredView(source, R.id.pcs_all_dui, "field 'pcs_all_dui' and method 'onViewClick'");
        target.pcs_all_dui = Utils.castView(view, R.id.pcs_all_dui, "field 'pcs_all_dui'", LinearLayout.class);
        viewPcsAllDui = view;
        // The debouncing listener suppresses rapid repeat taps before forwarding the view to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.pcs_dui_iv = Utils.findRequiredViewAsType(source, R.id.pcs_dui_iv, "field 'pcs_dui_iv'", ImageView.class);
        target.pcs_dui_tv = Utils.findRequiredViewAsType(source, R.id.pcs_dui_tv, "field 'pcs_dui_tv'", TextView.class);
        target.vPop = Utils.findRequiredView(source, R.id.v_pop, "field 'vPop'");
        view = Utils.findRequiredView(source, R.id.pcs_all_cuo, "field 'pcs_all_cuo' and method 'onViewClick'");
        target.pcs_all_cuo = Utils.castView(view, R.id.pcs_all_cuo, "field 'pcs_all_cuo'", LinearLayout.class);
        viewPcsAllCuo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.pcs_cuo_iv = Utils.findRequiredViewAsType(source, R.id.pcs_cuo_iv, "field 'pcs_cuo_iv'", ImageView.class);
        target.pcs_cuo_tv = Utils.findRequiredViewAsType(source, R.id.pcs_cuo_tv, "field 'pcs_cuo_tv'", TextView.class);
        target.ma_shezhi_relat = Utils.findRequiredViewAsType(source, R.id.ma_shezhi_relat, "field 'ma_shezhi_relat'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ma_close_sv, "field 'ma_close_sv' and method 'onViewClick'");
        // The target field is a plain View, so no cast step is needed here, unlike the
        // LinearLayout fields above.
        target.ma_close_sv = view;
        viewMaCloseSv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // tv_menu has a listener but no activity field, so viewTvMenu is the only reference to it
        // that unbind() uses.
        view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onViewClick'");
        viewTvMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_ok, "method 'onViewClick'");
        viewPcOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This view calls onViewClicked() with no argument, so the activity cannot tell from the
        // call which view fired it.
        view = Utils.findRequiredView(source, R.id.nextti_linear, "method 'onViewClicked'");
        viewNexttiLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FullPageCorrectingActivity target = this.target;
        // A second unbind() call gets here with target already null and throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mDrawerLayout = null;
        target.drawerBt1 = null;
        target.drawerBt2 = null;
        target.ivCover = null;
        target.pcs_all_dui = null;
        target.pcs_dui_iv = null;
        target.pcs_dui_tv = null;
        target.vPop = null;
        target.pcs_all_cuo = null;
        target.pcs_cuo_iv = null;
        target.pcs_cuo_tv = null;
        target.ma_shezhi_relat = null;
        target.ma_close_sv = null;

        // Each anonymous listener captured the activity, so removing the listeners stops these
        // views from keeping the activity reachable.
        viewPcsAllDui.setOnClickListener(null);
        viewPcsAllDui = null;
        viewPcsAllCuo.setOnClickListener(null);
        viewPcsAllCuo = null;
        viewMaCloseSv.setOnClickListener(null);
        viewMaCloseSv = null;
        viewTvMenu.setOnClickListener(null);
        viewTvMenu = null;
        viewPcOk.setOnClickListener(null);
        viewPcOk = null;
        viewNexttiLinear.setOnClickListener(null);
        viewNexttiLinear = null;
    }
}
