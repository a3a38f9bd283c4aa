/*
 * Final screen after a homework is published: it shows the homework, classes and deadline, and
 * offers sharing and a link copy. HomeworkSharePresenter loads the data and does the sharing, and
 * the activity acts as its ShareView. The download row appears only when the chosen book in the
 * application's current release case has a PDF URL. Leaving through back, the navigation icon or
 * tvBack opens HomeTabActivity and clears that release case, while tv_menu only closes this
 * screen.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkSharePresenter;
import net.alvinor.teacher.clean.presentation.view.ShareView;

/**
 * 发布作业完成页面
 */

public class HWRCompleteActivity extends BaseActivity implements ShareView {

    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvHomeWork)
    TextView tvHomeWork;
    @BindView(R.id.tvClasses)
    TextView tvClasses;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ll_download)
    View llDownload;

    private HomeworkSharePresenter presenter;

    /**
     * Built on the first download click and reused; later clicks toggle it between shown and
     * hidden.
     */
    private Dialog downloadDialog;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, HWRCompleteActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwrcomplete);
        ButterKnife.bind(this);


        // The back arrow is hidden and tvBack, labeled for the home page, takes its place.
        ivNavigation.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText("首页");
        tvTitle.setText("发布完成");
        tvMenu.setText("继续布置");

        presenter = new HomeworkSharePresenter(this);
        presenter.loadHomework();
        // Reads the application's current release case; this expects that case and its chosen book
        // to be set when the screen opens.
        String pdfPath = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getChooseBook().getPdfUrl();
        // A null or empty PDF URL hides the download row, so the tv_download click cannot happen.
        llDownload.setVisibility(StringUtil.isNullOrEmpty(pdfPath) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateHomeWork(String homeWork) {
        tvHomeWork.setText(homeWork);
    }

    @Override
    public void updateClass(String clazz) {
        tvClasses.setText(clazz);
    }

    @Override
    public void updateEndTime(String endTime) {
        tvEndTime.setText(endTime);
    }

    @Override
    public void onShare() {

    }

    /**
     * The release case is cleared only after HomeTabActivity is started, and then this screen
     * finishes.
     */
    @Override
    public void toHomeWorkPage() {
        Intent intent = HomeTabActivity.getCallingIntent(this);
        startActivity(intent);
        TeacherApplication.getInstance().setCurrentHomeworkReleaseCase(null);
        finish();
    }

    @Override
    public void shareQQ() {
        // false here versus true in the download dialog is the flag that sets the two share kinds
        // apart, for the same platforms.
        presenter.share2(this, false, SHARE_MEDIA.QQ);
    }

    @Override
    public void shareWechat() {
        presenter.share2(this, false, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void shareWechatCircle() {
        presenter.share2(this, false, SHARE_MEDIA.WEIXIN_CIRCLE);
    }


    @OnClick({R.id.iv_navigation, R.id.tv_menu, R.id.tvBack, R.id.tv_download, R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_qq, R.id.tv_cory_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
            // Both route through onBackPressed, which also runs toHomeWorkPage; the analytics
            // event is logged after that.
            case R.id.tvBack:
                onBackPressed();
                AppUtils.umengEvent(this, "10024");
                break;
            case R.id.tv_menu:
                // Finishes without clearing the release case, unlike the back path.
                finish();
                break;
            case R.id.tv_download:
                if (downloadDialog == null) {
                    View view1 = getLayoutInflater().inflate(R.layout.dialog_custom_book_download, null);
                    // The dialog's own tv_wechat and tv_qq views pass true to share2; their ids
                    // match the page's share buttons, but these listeners are set only on the
                    // inflated dialog view.
                    view1.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.share2(HWRCompleteActivity.this, true, SHARE_MEDIA.WEIXIN);
                            // downloadDialog is assigned before any click on the dialog is
                            // possible, so it is not null here.
                            downloadDialog.dismiss();
                        }
                    });
                    view1.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.share2(HWRCompleteActivity.this, true, SHARE_MEDIA.QQ);
                            downloadDialog.dismiss();
                        }
                    });
                    downloadDialog = DialogControl.showCustomViewDialog(this, view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Window window = downloadDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                } else {
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    } else {
                        downloadDialog.show();
                    }
                }
                break;
            case R.id.tv_wechat:
                shareWechat();
                break;
            case R.id.tv_wechat_circle:
                shareWechatCircle();
                break;
            case R.id.tv_qq:
                shareQQ();
                break;
            case R.id.tv_cory_like:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is the URL of the same web media the presenter shares.
                ClipData copyLink = ClipData.newPlainText("copyLink", presenter.buildWebMedia(this).toUrl());
                cm.setPrimaryClip(copyLink);
                ToastControl.showToast(this, "已复制剪贴板");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; toHomeWorkPage then opens the home tab and clears the
        // release case.
        super.onBackPressed();
        toHomeWorkPage();
    }
}
