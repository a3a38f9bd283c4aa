/*
 * Drives the teacher settings screen. It binds its views, hands most user actions to a
 * VersionPresenter, and gets results back through the SettingsView callbacks it implements. The
 * presenter is created in onCreate, and showVersion, showUpdateVersion and most click cases read
 * it. showUpdateVersion stores the dialog's progress bar and button in fields, and updateProgress
 * rewrites those fields during a download, so the dialog must have been shown first. onResume
 * relabels the textbook row from the cached login data each time the screen returns to the front,
 * and onDestroy releases the update controller.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;

import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.AppUpdateControl;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.UpdateVersionBean;
import net.alvinor.teacher.clean.presentation.presenter.VersionPresenter;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.SettingsView;

public class SettingActivity extends BaseActivity implements SettingsView {

    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    /**
     * Bound to the whole update row, which is why the type is View. Clicks on this row reach
     * onViewClicked through the ll_update case.
     */
    @BindView(R.id.ll_update)
    View tvUpdateVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_bookversion)
    TextView tvBookversion;
    private VersionPresenter presenter;
    /**
     * Null until showUpdateVersion inflates the update dialog. After that it points into that
     * dialog, together with updateButton.
     */
    private ProgressBar progressBar;
    private Button updateButton;

    /**
     * Builds a plain intent with no extras for starting this screen.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout. Every @BindView field is null before this call.
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        tvMenu.setVisibility(View.GONE);
        // Shows the installed version name until showVersion possibly replaces it with an update
        // prompt.
        tvUpdate.setText(SystemUtil.getAppVersionName(this));
        presenter = new VersionPresenter(this, this);
        // Asks for the cache size. The answer comes back through clearCache, which writes it into
        // tvCacheSize.
        presenter.refreshCacheSize();
        // Three quick taps on the title show the build info
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the last three tap times one slot left, dropping the oldest, then stores
                // the newest at the end. The check passes when the oldest of the three is within
                // 500 ms of now. For example, taps at 1000, 1200 and 1400 ms leave slot 0 at 1000,
                // and 1000 >= 1400 - 500 = 900.
                System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
                clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
                if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 500))
                    showMessage("\"包名: net.example.teacher\n host: http://api.teaching-app.example/\n  版本号:18\n  版本名: 3.5.0");

            }
        });
    }

    @Override
    public void toForgotPassWord() {

    }

    /**
     * Shows the presenter's formatted cache-size string unchanged. It takes a string, not a
     * number.
     */
    @Override
    public void clearCache(String cache) {
        tvCacheSize.setText(cache);
    }

    @Override
    public void tutorial() {


    }

    /**
     * Only a need_update value of exactly 1 changes the label. Any other value leaves the version
     * name set in onCreate.
     */
    @Override
    public void showVersion() {
        UpdateVersionBean bean = presenter.getVersionBean();
        if (bean.getNeed_update() == 1) {
            tvUpdate.setVisibility(View.VISIBLE);
            tvUpdate.setText("更新至" + bean.getVersion_name());
            tvUpdate.setBackground(getResources().getDrawable(R.drawable.bg_radius_red));
            tvUpdate.setTextColor(Color.WHITE);
        }
    }

    /**
     * Builds the update dialog from the presenter's current version bean, sized from the dp_400
     * and dp_800 dimensions. The update button starts the download through the presenter, and the
     * close button is the only dismiss handler attached here.
     */
    @Override
    public void showUpdateVersion() {
        final UpdateVersionBean bean = presenter.getVersionBean();
        View view = getLayoutInflater().inflate(R.layout.dialog_update_version, null);
        final Dialog dialog = DialogControl.showCustomViewDialog(this, view, (int) getResources().getDimension(R.dimen.dp_400), (int) getResources().getDimension(R.dimen.dp_800));
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageButton ftvClose = (ImageButton) view.findViewById(R.id.ftv_close);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        progressBar = (ProgressBar) view.findViewById(R.id.m_progressBar);
        updateButton = (Button) view.findViewById(R.id.btn_update);

        // String concatenation turns the log into text even when it is null, in which case the
        // content reads "null".
        tvContent.setText(bean.getUpdate_log() + "");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.downloadApk();
            }
        });
        ftvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Both sizes are cast to int for the progress bar. The button shows the formatted
     * current/total sizes over a downloading label, turns grey, and is disabled so it cannot start
     * the download again.
     */
    @Override
    public void updateProgress(long total, long current) {
        progressBar.setMax((int) total);
        progressBar.setProgress((int) current);
        updateButton.setText(FileManager.getFileSize(current) + "/" + FileManager.getFileSize(total) + "\n正在下载");
        updateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_12));
        updateButton.setBackgroundColor(Color.GRAY);
        updateButton.setTextColor(Color.LTGRAY);
        updateButton.setEnabled(false);
    }

    /**
     * Tears down the session in order: posts a logout event, empties the cached push beans, resets
     * the push alias to "default" with an empty tag set, and cancels all notifications. It then
     * opens the login screen, signs off analytics, and finally finishes this activity.
     */
    @Override
    public void logout() {
        EventBusControl.post("logout");
        TeacherApplication.getInstance().getCurrentJPushCase().getBeans().clear();
        JPushInterface.setAliasAndTags(this, "default", new HashSet(), null);
        NotificationManager nm = (NotificationManager) TeacherApplication.getInstance().getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
        startActivity(LoginActivity.getCallingIntent(SettingActivity.this));
        MobclickAgent.onProfileSignOff();
        finish();


    }

    @Override
    public void hideGuide() {
        findViewById(R.id.view_guide_start).setVisibility(View.GONE);
    }

    /**
     * One handler serves every bound row and branches on the view id. The update row goes through
     * AppUpdateControl with the "teacher_app" key rather than the presenter, and its notUpdate
     * callback does nothing.
     */
    @OnClick({R.id.iv_navigation, R.id.ll_bookversion, R.id.ll_change_password, R.id.ll_clear_cache, R.id.ll_tutorial,
            R.id.ll_feedback, R.id.ll_update, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update:
                AppUpdateControl.register("teacher_app").setUpdateListener(new AppUpdateControl.UpdateListener() {
                    @Override
                    public void notUpdate(net.alvinor.base.clean.data.javaBean.UpdateVersionBean versionBean) {

                    }
                }).requestUpdateApp(this);
                break;
            case R.id.btn_logout:
                presenter.logoutAndClearCache();
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_clear_cache:
                presenter.clearCache();
                break;
            case R.id.ll_tutorial:
                TbsWbeViewActivity.go2(this, "http://api.homework.example/apph5/app-student/indexcourse.html");
                break;
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.ll_bookversion:
                // The textbook screen opens only when checkClassesReady returns exactly 1. Any
                // other value shows the class-size message instead.
                if (BlockUtil.checkClassesReady() != 1) {
                    showMessage("班级未满10个学生，暂时无法设定教材");
                } else {
                    startActivity(ShcoolTeachingMaterialActivity.getCallIntent(this));
                }
                break;
            case R.id.ll_feedback:
                // Starts empty, so a failure while reading the login data still opens the feedback
                // page, just with no phone number in the query.
                String mobile = "";
                try {
                    mobile = TeacherApplication.getInstance().getTeacherCase().getLoginData().getMobile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TbsWbeViewActivity.go2(this, "http://api.homework.example/apph5/app-student/suggest.html?uerstel=" + mobile);
                break;


        }
    }

    /**
     * Holds title tap times in uptimeMillis, oldest first. Three slots mean the window always
     * covers the last three taps.
     */
    long[] clickTimestamps = new long[3];

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the textbook screen, which saves a fresh
        // count, updates the label. A null, empty or "0" count shows the pick prompt.
        String bindTeachingMaterialCount = TeacherApplication.getInstance().getTeacherCase().getLoginData().getBindTeachingMaterialCount();
        if (!TextUtils.isEmpty(bindTeachingMaterialCount) && !bindTeachingMaterialCount.equals("0")) {
            tvBookversion.setText("已关联教材");
        } else {
            tvBookversion.setText("点击选择");
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the update controller that the update row registers in onViewClicked.
        AppUpdateControl.onDestroy();
    }
}
