/*
 * Retakes the photo of one homework page for one student, using the student number and page id
 * from the start intent. A CameraBlock in the layout shows the preview; a shutter tap plays a
 * sound and shows loading, and the picture bytes come back through cameraCallback to
 * HomeworkImagePresenter.saveImage. The presenter fills in the page and student labels, and it
 * calls reTakePhotoFinish, which posts Constant.UPDATE on the system bus and closes the screen.
 * The screen also closes on a "finish_homework" string event or on any activity result.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.Constant;
import net.alvinor.base.FYTApplication;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.block.CameraBlock;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkImagePresenter;
import net.alvinor.teacher.clean.presentation.view.HomeworkPhotoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HWReCameraActivity extends BaseActivity implements CameraBlock.CameraListener, HomeworkPhotoView {


    int requestCode = 101;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    CameraBlock cameraBlock;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_num)
    FYTIconTextView tvNum;
    @BindView(R.id.tv_pageno)
    TextView tvPageno;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.camera_flash)
    ImageView camera_flash;

    HomeworkImagePresenter presenter;

    /**
     * Holds at most 10 sounds playing at once, on the system stream; only the shutter sound is
     * loaded into it.
     */
    SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    int soundId;

    /**
     * onCreate reads both extras back with the same keys and passes them to the presenter.
     */
    public static Intent getCallingIntent(Context context, String studentNo, String pageId) {
        Intent intent = new Intent(context, HWReCameraActivity.class);
        intent.putExtra("studentNo", studentNo);
        intent.putExtra("pageId", pageId);
        return intent;
    }

    /**
     * 收到结束作业事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Any other string event is ignored.
        if (event.equals("finish_homework"))
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever its request or result code: it posts the update and
        // finishes.
        TeacherApplication.getInstance().getSystemBus().post(Constant.UPDATE);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_camera);
        ButterKnife.bind(this);
        // The id returned here is what the shutter tap plays.
        soundId = soundPool.load(this, R.raw.camera_music, 1);
        String studentNo = getIntent().getStringExtra("studentNo");
        String pageId = getIntent().getStringExtra("pageId");
        tvTitle.setText("重拍");
        camera_flash.setTag("0");
        cameraBlock = new CameraBlock(this);
        // The camera block is shown in the page_camera container and managed by the activity's UI
        // block manager.
        getUiBlockManager().addBlock(R.id.page_camera, cameraBlock);
        tvMenu.setVisibility(View.GONE);

        // The presenter is built before the camera starts, so cameraCallback always has a
        // presenter to save to.
        presenter = new HomeworkImagePresenter(this, ((TeacherApplication)getApplication()), studentNo, pageId);
        presenter.refresh();

        if (cameraBlock != null)
            cameraBlock.startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the camera block; super is not called.
        if (cameraBlock != null)
            cameraBlock.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_navigation, R.id.fab_camera, R.id.camera_flash})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_navigation:
                finish();
                break;
            case R.id.fab_camera:
                // Sound and loading appear only when the block accepts the capture; the loading
                // stays until reTakePhotoFinish hides it.
                if (cameraBlock.takePicture()) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                    showLoading();
                }
                break;
            case R.id.camera_flash:
                // A return value of 1 shows the open-flash icon; any other value shows the closed
                // one.
                if (cameraBlock.autoFlash() == 1) {
                    camera_flash.setImageResource(R.mipmap.flash_open);
                } else {
                    camera_flash.setImageResource(R.mipmap.flash_close);
                }
                break;
        }
    }

    @Override
    public void cameraCallback(byte[] data) {
        presenter.saveImage(data);
    }

    @Override
    public void onFlashListener(String flash) {
    }

    @Override
    public void onCameraViewClick() {

    }

    @Override
    public void updateHomeworkPageNo(String pageNo) {
        // For pageNo "12" the text is "12页": characters 0 to 2 get 80 px and the final "页" gets 18
        // px.
        SpannableStringBuilder style = new SpannableStringBuilder(pageNo + "页");
        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(80);
        AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(18);
        style.setSpan(bigSpan, 0, style.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(smallSpan, style.length() - 1, style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPageno.setText(style);
    }

    @Override
    public void updateHomeworkStudentNo(String studentNo) {
        // Appending "" turns a null student number into the text "null".
        tvNum.setText(studentNo + "");
    }

    @Override
    public void hideAllStudentList() {

    }

    @Override
    public void reTakePhotoFinish() {
        hideLoading();
        ((FYTApplication)getApplication()).getSystemBus().post(Constant.UPDATE);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraBlock != null) {
            // The preview is hidden while paused and shown again on resume.
            cameraBlock.getCameraView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraBlock != null) {
            cameraBlock.getCameraView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is used without a null check, so it has to exist by the time the screen is
        // destroyed, as onCreate makes sure.
        presenter.destroy();
        presenter = null;
        cameraBlock = null;
        System.gc();
    }
}
