/*
 * Connects T_TaskHomeWorkFragment to its inflated layout with ButterKnife: it looks up each
 * required view by id and sends clicks from seven views to onViewClicked. A missing view or a view
 * of the wrong type fails at bind time, with a message naming the field or method. Each click goes
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind then reverses
 * everything.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class T_TaskHomeWorkFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this to detect a second call.
     */
    private T_TaskHomeWorkFragment target;

    /**
     * Each view that receives clicks is kept here only so that unbind can detach its listener.
     */
    private View llRecordView;
    private View ivRemoveRecordView;
    private View flTextCheckView;
    private View flCameraCheckView;
    private View flRecordCheckView;
    private View tvEnterView;
    private View menuSwitchView;

    @UiThread
    public T_TaskHomeWorkFragment_ViewBinding(final T_TaskHomeWorkFragment target, View source) {
        this.target = target;

        View view;
        target.llImgList = Utils.findRequiredViewAsType(source, R.id.ll_img_list, "field 'llImgList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", RelativeLayout.class);
        llRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvRecordText = Utils.findRequiredViewAsType(source, R.id.tv_record_text, "field 'tvRecordText'", TextView.class);
        target.llReplyType = Utils.findRequiredViewAsType(source, R.id.ll_reply_type, "field 'llReplyType'", LinearLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        // Kept as a plain View with no cast, since the fragment only hands it to the block
        // manager.
        target.settingMenu = Utils.findRequiredView(source, R.id.include_setting_menu, "field 'settingMenu'");
        view = Utils.findRequiredView(source, R.id.iv_remove_record, "field 'ivRemoveRecord' and method 'onViewClicked'");
        target.ivRemoveRecord = Utils.castView(view, R.id.iv_remove_record, "field 'ivRemoveRecord'", ImageView.class);
        ivRemoveRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        // fl_text_check, fl_camera_check and fl_record_check get only a click route and no field;
        // onViewClicked casts them to FrameLayout.
        view = Utils.findRequiredView(source, R.id.fl_text_check, "method 'onViewClicked'");
        flTextCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_camera_check, "method 'onViewClicked'");
        flCameraCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_record_check, "method 'onViewClicked'");
        flRecordCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
        tvEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menuSwitch, "method 'onViewClicked'");
        menuSwitchView = view;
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
        T_TaskHomeWorkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llImgList = null;
        target.llRecord = null;
        target.etContent = null;
        target.tvRecordText = null;
        target.llReplyType = null;
        target.mDrawerLayout = null;
        target.settingMenu = null;
        target.ivRemoveRecord = null;
        target.ivRecord = null;

        // The listener is detached before the reference is dropped, so the view no longer points
        // back to the fragment through it.
        llRecordView.setOnClickListener(null);
        llRecordView = null;
        ivRemoveRecordView.setOnClickListener(null);
        ivRemoveRecordView = null;
        flTextCheckView.setOnClickListener(null);
        flTextCheckView = null;
        flCameraCheckView.setOnClickListener(null);
        flCameraCheckView = null;
        flRecordCheckView.setOnClickListener(null);
        flRecordCheckView = null;
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;
        menuSwitchView.setOnClickListener(null);
        menuSwitchView = null;
    }
}
