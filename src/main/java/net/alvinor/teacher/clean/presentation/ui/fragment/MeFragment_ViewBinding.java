/*
 * Wires MeFragment's views for ButterKnife. The constructor looks up each id in the inflated
 * layout and stores it in the matching fragment field. It then attaches debounced click listeners
 * to the settings, head and remind views, and all three call onViewClicked. unbind reverses this
 * by nulling every bound field and detaching the three listeners. The description strings passed
 * to the lookups only appear in the error raised when an id is missing or has the wrong type.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to refuse a second call.
     */
    private MeFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View divSettingView;
    private View ivHeadView;
    private View divRemindView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
        target.gvTab = Utils.findRequiredViewAsType(source, R.id.gv_tab, "field 'gvTab'", GridView.class);
        // include_remind is bound as a plain View, because the fragment only uses it as the drawer
        // child and the block's root.
        target.includeRemind = Utils.findRequiredView(source, R.id.include_remind, "field 'includeRemind'");
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'",
                DrawerLayout.class);
        target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        target.tvVideoTutoriaOne = Utils.findRequiredViewAsType(source, R.id.tv_video_tutoria_one, "field 'tvVideoTutoriaOne'", TextView.class);
        target.tvVideoTutoriaTwo = Utils.findRequiredViewAsType(source, R.id.tv_video_tutoria_two, "field 'tvVideoTutoriaTwo'", TextView.class);
        target.tvVideoTutoriaThree = Utils.findRequiredViewAsType(source, R.id.tv_video_tutoria_three, "field 'tvVideoTutoriaThree'", TextView.class);
        target.mefragment_video_linear = Utils.findRequiredViewAsType(source, R.id.mefragment_video_linear, "field 'mefragment_video_linear'", LinearLayout.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tvTaskContent'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.div_setting, "method 'onViewClicked'");
        divSettingView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // resets it, so a double tap opens settings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.div_remind, "method 'onViewClicked'");
        divRemindView = view;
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
        MeFragment target = this.target;
        // A second unbind throws instead of passing silently, because the fields have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSubject = null;
        target.tvAddress = null;
        target.tvRemind = null;
        target.gvTab = null;
        target.includeRemind = null;
        target.mDrawerLayout = null;
        target.llTask = null;
        target.tvMsg = null;
        target.llMsg = null;
        target.tvVideoTutoriaOne = null;
        target.tvVideoTutoriaTwo = null;
        target.tvVideoTutoriaThree = null;
        target.mefragment_video_linear = null;
        target.tvTaskName = null;
        target.tvTaskContent = null;

        // Clearing the listeners stops these views from keeping the fragment reachable through the
        // anonymous listeners that capture target.
        divSettingView.setOnClickListener(null);
        divSettingView = null;
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        divRemindView.setOnClickListener(null);
        divRemindView = null;
    }
}
