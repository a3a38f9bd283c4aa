/*
 * Startup screen that first checks for an app update and then routes the user. If no update is
 * offered, checkGuide runs, and the outcome arrives through the SplashView and GuideLoginView
 * callbacks: show the guide, go home or go to login. When an update is shown, showUpdateVersion
 * builds the dialog and keeps its progress bar and button. updateProgress then reports download
 * progress, and installApk hands the file to the installer.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.javaBean.UpdateVersionBean;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.AppUpdateControl;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.SplashPresenter;
import net.alvinor.teacher.clean.presentation.ui.block.GuidePager;
import net.alvinor.teacher.clean.presentation.view.GuideLoginView;
import net.alvinor.teacher.clean.presentation.view.SplashView;

public class WelcomeActivity extends BaseActivity implements SplashView, GuideLoginView {

  SplashPresenter presenter;

  private ProgressBar progressBar;

  private Button updateButton;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);

    presenter = new SplashPresenter(this);
  }

  @Override public void onResume() {
    super.onResume();

    // This runs on every resume, so the update check repeats each time the screen comes back to
    // the front.
    AppUpdateControl.register("teacher_app");
    AppUpdateControl.getInstance().setUpdateListener(new AppUpdateControl.UpdateListener() {
      @Override public void notUpdate(UpdateVersionBean updateVersionBean) {
        presenter.checkGuide();
      }
    }).requestUpdateApp(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // The presenter is destroyed and dropped together with the update control, so no callback
    // should reach this activity afterwards.
    presenter.destroy();
    presenter = null;

    AppUpdateControl.onDestroy();
  }

  @Override public void showGuide() {
    findViewById(R.id.view_guide_start).setVisibility(View.VISIBLE);
    getUiBlockManager().addBlock(R.id.view_guide_start, new GuidePager(this));
  }

  @Override public void toHomePage() {
    Intent _starterParam = getIntent();
    Intent _startActivityIntent = HomeTabActivity.getCallingIntent(this);

    // The action and extras are forwarded to the home page only when the action is exactly
    // "errimg"; any other action is dropped.
    if (!StringUtil.isNullOrEmpty(_starterParam.getAction())) {
      if (_starterParam.getAction().equals("errimg")) {
        _startActivityIntent.setAction(_starterParam.getAction());
        _startActivityIntent.putExtras(_starterParam.getExtras());
      }
    }
    startActivity(_startActivityIntent);
    finish();
  }

  @Override public void toLoginPage() {
    startActivity(LoginActivity.getCallingIntent(this));
    finish();
  }

  @Override public void showUpdateVersion() {
    // This is the teacher package's UpdateVersionBean, not the base one imported above.
    final net.alvinor.teacher.clean.data.javabean.UpdateVersionBean _updateVersion =
        presenter.getUpdateVersion();

    final View _parent = getLayoutInflater().inflate(R.layout.dialog_update_version, null);
    final Dialog _versionDialog = DialogControl.showCustomViewDialog(this, _parent,
        (int) getResources().getDimension(R.dimen.dp_400),
        (int) getResources().getDimension(R.dimen.dp_800));

    ImageButton _close = (ImageButton) _parent.findViewById(R.id.ftv_close);
    // A forced update (isForced == 1) hides the close button. Together with setCancelable(false)
    // below, this leaves downloading as the only way out.
    _close.setVisibility(_updateVersion.getIsForced() == 1 ? View.GONE : View.VISIBLE);
    TextView _content = (TextView) _parent.findViewById(R.id.tv_content);
    // These views are kept in fields because updateProgress writes to them, so updateProgress must
    // only run after this dialog is built.
    progressBar = (ProgressBar) _parent.findViewById(R.id.m_progressBar);
    updateButton = (Button) _parent.findViewById(R.id.btn_update);

    _versionDialog.setCancelable(false);

    // 设置文本
    _content.setText(_updateVersion.getUpdate_log() + "");

    // 点击更新
    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.downloadUpdate();
      }
    });

    /* 普通版本，可以取消更新。 */
    _close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        _versionDialog.dismiss();
        /* 不更新版本，继续原来流程 */
        presenter.checkGuide();
      }
    });
  }

  /** 显示下载进度 */
  @Override public void updateProgress(long total, long current) {
    // Both values are cast to int; for example, a total of 10485760 and current of 5242880 fill
    // the bar halfway. Sizes above Integer.MAX_VALUE bytes would wrap.
    progressBar.setMax((int) total);
    progressBar.setProgress((int) current);
    updateButton.setText(
        FileManager.getFileSize(current) + "/" + FileManager.getFileSize(total) + "\n正在下载");
    updateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_12));
    updateButton.setBackgroundColor(Color.GRAY);
    updateButton.setTextColor(Color.LTGRAY);
    // Disabling the button stops a second download from being started while one is running.
    updateButton.setEnabled(false);
  }

  @Override public void login() {
    // Hides the guide before auto-login starts.
    findViewById(R.id.view_guide_start).setVisibility(View.GONE);
    presenter.autoLogin2();
  }

  @Override public void installApk(File apkFile) {
    Intent _installIntent = new Intent();
    _installIntent.setAction(Intent.ACTION_VIEW);
    _installIntent.setDataAndType(Uri.fromFile(apkFile),
        "application/vnd.android.package-archive");
    // NEW_TASK lets the installer start independently, since this activity finishes right after.
    _installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivityForResult(_installIntent, 99);
    finish();
  }
}
