/*
 * Runs a homework photo session: a start page hosted by HWCameraStartBlock2 gives way to a camera
 * page where the teacher picks a student, shoots pages and reviews thumbnails.
 * HomeworkPhotoPresenter2 holds the student list and the current student. The activity draws that
 * state in three RecyclerViews (a horizontal student strip, a horizontal thumbnail strip and a
 * five-column student grid) and calls back into the presenter on clicks. A shutter press disables
 * the button until setCurrentStudent runs or the capture cannot start, and cameraCallback passes
 * the captured bytes to presenter.savePhoto. EventBus strings and events move to another page,
 * finish the session or refresh the thumbnails.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.block.CameraBlock;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.control.ToolbarControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkPhotoPresenter2;
import net.alvinor.teacher.clean.presentation.ui.block.HWCameraStartBlock2;
import net.alvinor.teacher.clean.presentation.view.HomeworkStudentSelectView;
import net.alvinor.teacher.clean.presentation.view.HomeworkCorrectView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HWCameraActivity extends BaseActivity implements CameraBlock.CameraListener, HomeworkStudentSelectView, HomeworkCorrectView {

    @BindView(R.id.page_camera)
    View PageCamera;
    @BindView(R.id.page_start)
    View PageStart;

    /**
     * Hosts the start page until showCameraPage destroys and nulls it. That null then makes
     * showCameraPage and updateHomeworkPageNo do nothing.
     */
    HWCameraStartBlock2 startBlock;

    CameraBlock cameraBlock;

    @BindView(R.id.btn_camera)
    Button btnCamera;

    private Dialog exitDialog;

    HomeworkPhotoPresenter2 presenter;

    /**
     * 顶部导航栏
     */
    ToolbarControl toolbarControl;

    /**
     * The view's tag holds the flash state as a string, "0" for off and "1" for on. toggleFlash
     * writes it and restoreFlash reads it.
     */
    @BindView(R.id.camera_flash)
    ImageView camera_flash;

    ListViewControl studentNumListControl;
    DelegatesAdapter<HomeworkStudentBean> studentNumAdapter;
    ListViewControl itemListControl;
    DelegatesAdapter itemAdapter;
    ListViewControl allStudentListControl;
    DelegatesAdapter allStudentAdapter;


    @BindView(R.id.include_page_text)
    View pageText;

    @BindView(R.id.rv_student_no)
    RecyclerView listStudentNo;
    @BindView(R.id.list_item)
    RecyclerView listItem;
    @BindView(R.id.rv_all_student_no)
    RecyclerView listAllStudentNo;


    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;

    @BindView(R.id.tv_pageno)
    TextView tvPageno;



    @BindView(R.id.v_mask)
    View v_mask;


    /**
     * True while the five-column grid is hidden. showAllStudentList and hideAllStudentList flip it
     * when they start their slides, so a repeated call during the 250 ms animation does nothing.
     */
    boolean allStudentListHidden = true;


    /**
     * Up to ten streams at once on the system audio stream. initViews loads the shutter sound into
     * it and keeps the returned id in soundId.
     */
    SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    int soundId;

    /**
     * Cleared on each accepted shutter press and set back to true in setCurrentStudent, or at once
     * when the picture cannot be taken. Until then the button stays greyed and disabled.
     */
    public boolean isCanCamera = true;

    /**
     * Static and stamped on each shutter press, so the timing logs in cameraCallback and
     * setCurrentStudent measure from the latest press.
     */
    public static long startTime;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HWCameraActivity.class);
    }

    /**
     * Greenrobot 消息处理
     *
     * @param instruction
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String instruction) {
        // Constant.UPDATE, the same string onActivityResult posts, calls advancePage.
        // "finish_homework" ends the activity through onFinish. "delete_homework" calls
        // selectUnfilledPage. Any other string is ignored.
        if (instruction.equals(Constant.UPDATE)) {
            presenter.advancePage();
        } else if (instruction.equals("finish_homework")) {
            onFinish();
        } else if (instruction.equals("delete_homework")) {
            if (null != presenter) {
                presenter.selectUnfilledPage();
            }
        }
    }

    /**
     * Greenrobot 消息处理
     *
     * @param baseEvent
     */

    @Subscribe
    public void updateEvent(BaseEvent baseEvent) {
        // Only events whose target is HWInfoActivity's simple name and whose action is UPADTE
        // reload the thumbnails. No thread mode is given, so greenrobot delivers this on the
        // posting thread, unlike onMessageEvent.
        if (baseEvent.getTarget().equals(HWInfoActivity.class.getSimpleName())) {
            if (baseEvent.getAction() == BaseEvent.EventAction.UPADTE) {
                refreshItemList();
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createScreenFilter();
        setContentView(R.layout.activity_camera);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and initViews uses them at once.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        // The shutter sound is loaded at start-up so that onViewClicked can play it by id without
        // a delay.
        soundId = soundPool.load(this, R.raw.camera_music, 1);

        startBlock = new HWCameraStartBlock2(this);
        getUiBlockManager().addBlock(R.id.page_start, startBlock);

        cameraBlock = new CameraBlock(this);
        getUiBlockManager().addBlock(R.id.view_camera, cameraBlock);

        tvTitle.setText("作业拍照");
        tvMenu.setText("完成");

        // The strip, the thumbnails and the grid each get a DelegatesAdapter with one delegate
        // whose acceptsItem returns true, so that delegate renders every position.
        this.studentNumListControl = ListViewControl.initializeListView(this, listStudentNo, ListViewControl.HORIZONTAL);
        this.studentNumAdapter = new DelegatesAdapter<>(this);
        this.studentNumAdapter.addDelegate(new StudentNumDelegate(getLayoutInflater()));
        this.studentNumListControl.setAdapter(this.studentNumAdapter);


        this.itemListControl = ListViewControl.initializeListView(this, listItem, ListViewControl.HORIZONTAL);
        this.itemAdapter = new DelegatesAdapter<>(this);
        this.itemAdapter.addDelegate(new ItemDelegate(getLayoutInflater()));
        this.itemListControl.setAdapter(this.itemAdapter);


        listAllStudentNo.setBackgroundColor(getResources().getColor(R.color.white));
        listAllStudentNo.setPadding(10, 10, 10, 10);
        // Five columns drive the cell-width formula in AllStudentViewHolder, which divides the
        // leftover screen width by 5.
        this.allStudentListControl = ListViewControl.initializeGridListView(this, listAllStudentNo, ListViewControl.VERTICAL, 5);
        this.allStudentAdapter = new DelegatesAdapter<>(this);
        this.allStudentAdapter.addDelegate(new AllStudentDelegate(getLayoutInflater()));
        this.allStudentListControl.setAdapter(this.allStudentAdapter);

        // The grid starts gone and the start page is shown. showCameraPage later swaps the pages
        // and slides the grid in.
        listAllStudentNo.setVisibility(View.GONE);

        PageCamera.setVisibility(View.GONE);
        PageStart.setVisibility(View.VISIBLE);

        this.presenter = new HomeworkPhotoPresenter2((TeacherApplication) getApplication());
        try {
            // setView has to come before refreshStudents so the presenter has a view to call back.
            // An exception from either is printed and shown as a message instead of ending the
            // activity.
            this.presenter.setView(this);
            this.presenter.refreshStudents();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("数据丢失,初始化失败" + e.getMessage());
        }
        // Flash starts off, matching the "0" tag that restoreFlash checks.
        camera_flash.setTag("0");

        if (cameraBlock != null) {
            cameraBlock.startCamera();
        }
    }

    @Override
    public void onResume() {
        // The camera view hidden by onPause is shown again. The lists are rebuilt from presenter
        // state through update, and restoreFlash switches the flash back on if the tag says it was
        // on.
        if (cameraBlock != null) {
            cameraBlock.getCameraView().setVisibility(View.VISIBLE);
        }
        if (null != presenter) {
            update();
        }
        this.restoreFlash();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (cameraBlock != null) {
            cameraBlock.getCameraView().setVisibility(View.INVISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each helper below is destroyed only if present and then set to null.
        super.onDestroy();

        if (null != presenter) {
            presenter.destroy();
        }
        presenter = null;

        if (null != toolbarControl) {
            toolbarControl.destroy();
        }
        toolbarControl = null;

        if (null != studentNumListControl) {
            studentNumListControl.destroy();
        }
        studentNumListControl = null;

        if (null != itemListControl) {
            itemListControl.destroy();
        }
        itemListControl = null;

        if (null != studentNumAdapter) {
            studentNumAdapter.destroy();
        }
        studentNumAdapter = null;

        if (null != itemAdapter) {
            itemAdapter.destroy();
        }
        itemAdapter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results go to the camera block, whose startCamera was called in initViews.
        if (cameraBlock != null) {
            cameraBlock.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.btn_camera)
    public void onViewClicked() {
        // Stamped before the isCanCamera check, so even an ignored press resets the timer.
        startTime = System.currentTimeMillis();
        // The order matters: block further presses, close the grid, show a non-cancelable loading
        // state, then grey the button. If takePicture returns false, the button is re-enabled and
        // the loading state hidden at once.
        if (isCanCamera) {
            isCanCamera = false;
            hideAllStudentList();
            showLoadingIsCancelOntouch(false);
            updateCameraButton(isCanCamera);
            // hideAllStudentList has just set allStudentListHidden to true in either branch, so in
            // practice the result depends on takePicture. The sound plays only when takePicture
            // returns true.
            if (allStudentListHidden && cameraBlock.takePicture()) {
                // Plays once (loop 0) at full left and right volume, priority 0 and normal rate 1.
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            } else {
                isCanCamera = true;
                hideLoading();
                updateCameraButton(isCanCamera);
            }

        }
    }

    @Override
    public void cameraCallback(byte[] data) {
        // Reapplies the flash if the tag says it was on, logs the milliseconds since startTime,
        // then hands the raw picture bytes to the presenter.
        this.restoreFlash();
        LoggerUtil.d("获得相片数据用时：" + (System.currentTimeMillis() - startTime));
        presenter.savePhoto(data);
    }

    private void restoreFlash() {
        // Posting with zero delay to the main looper makes openFlash run after the current
        // main-thread message, not inside it.
        if (StringUtil.isEquals("1", camera_flash.getTag().toString())) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraBlock.openFlash();
                }
            }, 0);
        }
    }


    /**
     * presenter 回调
     *
     * @param item
     */
    @Override
    public void setCurrentStudent(HomeworkStudentBean item) {
        // The presenter is updated first so that the adapter refreshes, the page label and the
        // thumbnails below all read the new current student. Only after that is the button
        // re-enabled and the loading state hidden.
        this.presenter.setCurrentStudent(item);
        this.studentNumAdapter.notifyDataSetChanged();
        this.allStudentAdapter.notifyDataSetChanged();
        this.refreshPageNo();
        this.refreshItemList();
        // The finish menu item appears only once the presenter's filled-students list has at least
        // one entry.
        tvMenu.setVisibility(CollectionUtils.isEmpty(presenter.getHomeworkCase().getFilledStudents()) ? View.GONE : View.VISIBLE);
        isCanCamera = true;
        hideLoading();
        updateCameraButton(isCanCamera);
        animatePageText();
        LoggerUtil.d("切换学生用时：" + (System.currentTimeMillis() - startTime));
    }

    private void animatePageText() {
        // Scales the page label from 1x to 1.8x about its centre over 250 ms. No fill-after is
        // set, so the label returns to normal size when the animation ends.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1, 1.8f, 1, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setDuration(250);
        pageText.setAnimation(mScaleAnimation);
        mScaleAnimation.startNow();
    }


    private void updateCameraButton(boolean isCanCamera) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(isCanCamera ? 1 : 0); //饱和度为0实现黑白
        // A fresh drawable and colour filter are built on every call. Saturation 1 keeps the
        // icon's colours, and 0 turns it grey.
        Drawable drawable = (getResources().getDrawable(R.mipmap.fyt_camera_btn));
        drawable.setColorFilter(new ColorMatrixColorFilter(cm));
        btnCamera.setBackground(drawable);
        // Disabling and making the button unclickable together blocks presses for as long as the
        // grey icon shows.
        btnCamera.setEnabled(isCanCamera);
        btnCamera.setClickable(isCanCamera);
    }


    @Override
    public Context context() {
        return this;
    }

    /**
     * presenter 回调
     */
    @Override
    public void update() {
        this.updateStudentList();
        this.refreshPageNo();
        this.refreshItemList();
    }

    /**
     * presenter 回调
     */
    @Override
    public void updateStudentList() {
        // Both the strip and the grid are reloaded from getStudentList, so they list the same
        // students.
        this.studentNumAdapter.set(this.presenter.getStudentList());
        this.allStudentAdapter.set(this.presenter.getStudentList());
    }

    /**
     * Presenter回调
     */
    @Override
    public void updateHomeworkPageNo(String homeworkPageNo) {
        // For example, "1,2,5" splits into three entries that the start block receives as its
        // pages. Once showCameraPage has nulled startBlock, the call does nothing.
        String[] pageNos = homeworkPageNo.split(",");
        if (null != startBlock && null != pageNos && pageNos.length > 0) {
            startBlock.setPages(pageNos);
        }
    }

    /**
     * presenter 回调
     *
     * @param item
     * @return
     */
    @Override
    public boolean checkCurrentStudent(HomeworkStudentBean item) {
        return false;
    }


    /**
     * presenter 回调
     */
    @Override
    public void clickOnStudentList(HomeworkStudentBean item) {

    }

    @Override
    public void showFinishPage() {
        hideLoading();
        startActivity(HWFormActivity.getCallingIntent(this));
    }

    @Override
    public void showCameraPage() {
        // Runs only while startBlock exists. Because startBlock is nulled at the end, a second
        // call does nothing.
        if (null != startBlock) {
            PageCamera.setVisibility(View.VISIBLE);
            PageStart.setVisibility(View.GONE);
            this.showAllStudentList();
            // 设置学号是第1个的
            if (null != this.presenter.getStudentList() && this.presenter.getStudentList().size() > 0) {
                // The student returned by findPendingStudent(0) becomes current, which also
                // refreshes the lists and re-enables the shutter. A null or empty student list
                // shows a toast instead.
                this.setCurrentStudent(presenter.findPendingStudent(0));
            } else {
                ToastControl.showToast(this, "学生数据异常");
            }
            if (null != startBlock) {
                startBlock.onDestroy();
            }
            startBlock = null;
        }
    }

    /**
     * presenter 回调 退出
     */
    @Override
    public void onFinish() {
        this.presenter.destroy();
        finish();
    }

    /**
     * presenter 回调
     */
    @Override
    public void onCameraViewClick() {
        this.hideAllStudentList();
    }

    @Override
    public void onFlashListener(String flashCameraState) {
    }

    private void refreshPageNo() {
        // The label is left unchanged unless there is a current student, a current page and a page
        // number.
        if (null != presenter.getCurrentStudent() && null != presenter.getCurrentStudent().getCurrentPageNo() && null != presenter.getCurrentStudent().getCurrentPageNo().getPageNo()) {
            // For alias "3" the text is "3页". The span over [0,1) sets 80 px, and the span over
            // [1,2), which covers only the trailing 页, sets 18 px.
            SpannableStringBuilder builder = new SpannableStringBuilder(presenter.getCurrentStudent().getCurrentPageNo().getAlias() + "页");
            // 设置大号字体
            AbsoluteSizeSpan sizeSpan01 = new AbsoluteSizeSpan(80);
            // 设置小号字体
            AbsoluteSizeSpan sizeSpan02 = new AbsoluteSizeSpan(18);
            // 给文字设置大小
            builder.setSpan(sizeSpan01, 0, builder.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(sizeSpan02, builder.length() - 1, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvPageno.setText(builder);
        }
        // The match is by object identity. If the current student is not in the list, the strip
        // does not scroll.
        for (int i = 0; i < presenter.getStudentList().size(); i++) {
            if (presenter.getStudentList().get(i) == presenter.getCurrentStudent()) {
                studentNumListControl.scrollToPosition(i);
                break;
            }
        }
    }


    private void showAllStudentList() {
        // The flag is cleared and the mask shown before the slide, which moves the grid from 500
        // px above down to its place in 250 ms.
        if (allStudentListHidden) {
            allStudentListHidden = false;
            v_mask.setVisibility(View.VISIBLE);
            TranslateAnimation mShowAction = new TranslateAnimation(0.0f, 0.0f, -500f, 0.0f);
            mShowAction.setDuration(250);
            listAllStudentNo.startAnimation(mShowAction);
            mShowAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    listAllStudentNo.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    allStudentListHidden = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void hideAllStudentList() {
        // The flag is set at once and the mask hidden. The grid slides 500 px up, and it is set
        // GONE only when the slide ends, so it stays drawn while moving.
        if (!allStudentListHidden) {
            allStudentListHidden = true;
            v_mask.setVisibility(View.GONE);
            TranslateAnimation mHiddenAction = new TranslateAnimation(0.0f, 0.0f, 0, -500f);
            mHiddenAction.setDuration(250);
            listAllStudentNo.startAnimation(mHiddenAction);
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listAllStudentNo.setVisibility(View.GONE);
                    allStudentListHidden = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @OnClick({R.id.iv_navigation,R.id.tv_menu, R.id.tv_all_list, R.id.camera_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                onBackPressed();
                break;
            case R.id.tv_menu:
                // Without a current student a toast warns, but the form activity is still opened.
                if (null == presenter.getCurrentStudent()) {
                    ToastControl.showToast(this, "学生数据异常");
                }
                startActivity(HWFormActivity.getCallingIntent(this));
                break;
            case R.id.tv_all_list:
                // Opens the grid if it is hidden and closes it otherwise.
                if (allStudentListHidden) {
                    showAllStudentList();
                } else {
                    hideAllStudentList();
                }
                allStudentListHidden = !allStudentListHidden;
                break;
            case R.id.camera_flash:
                this.toggleFlash();
                break;
        }
    }


    private void toggleFlash(){
        // autoFlash's result decides the icon and the tag: 1 means on with tag "1", and any other
        // value means off with tag "0".
        int nStatus = this.cameraBlock.autoFlash();
        if (nStatus == 1) {
            camera_flash.setImageResource(R.mipmap.flash_open);
            camera_flash.setTag("1");
        } else {
            camera_flash.setImageResource(R.mipmap.flash_close);
            camera_flash.setTag("0");
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts Constant.UPDATE on the application's system bus for every returning activity,
        // whatever the request and result codes are.
        TeacherApplication.getInstance().getSystemBus().post(Constant.UPDATE);
    }

    private void refreshItemList() {
        // When there is no current student or their picture list is null, the thumbnails keep
        // their previous contents.
        if (null != presenter.getCurrentStudent() && null != presenter.getCurrentStudent().getZyStupicList()) {
            this.itemAdapter.set(this.presenter.getCurrentStudent().getZyStupicList());
        }
    }

    /**
     * Renders the current student's pictures as thumbnails. acceptsItem returns true for every
     * position, and onBindViewHolder casts the adapter's whole list to HomeworkImageBean elements,
     * so any other element type fails with a ClassCastException at items.get.
     */
    class ItemDelegate implements AdapterDelegate {
        LayoutInflater inflater;

        public ItemDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public boolean acceptsItem(@NonNull List<HomeworkImageBean> items, int position) {
            return true;
        }

        @Override
        public void destroy() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new NumViewHolder(inflater.inflate(R.layout.include_item_image, parent, false));
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            return acceptsItem((List<HomeworkImageBean>) items, position);
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindImageHolder((List<HomeworkImageBean>) items, position, holder, payloads);
        }

        public void bindImageHolder(@NonNull List<HomeworkImageBean> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
            HomeworkImageBean item = items.get(position);
            NumViewHolder holder = (NumViewHolder) viewHolder;
            // Items that are not added images are set GONE but still take up their adapter
            // position.
            if (!item.isAddImage()) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                ImageLoaderControl.showImageCenter(getApplicationContext(), holder.ivImage, item.getScannerTailor().getmOriTrimImagePath());
                holder.tvPageno.setText(item.getAlias() + "");
                // A thumbnail counts as selected only if it is the same object as the current
                // student's current page. Selected thumbnails get green text on bg_with_line, and
                // the rest get white text on the grey outline.
                boolean isSelected = item == presenter.getCurrentStudent().getCurrentPageNo();
                holder.tvPageno.setTextColor(isSelected ? getResources().getColor(R.color.fyt_green) : getResources().getColor(R.color.white));
                holder.clBg.setBackground(isSelected ? getResources().getDrawable(R.drawable.bg_with_line) : getResources().getDrawable(R.drawable.bg_with_line_grey));
            }
        }

        class NumViewHolder extends BaseViewHolder {
            @BindView(R.id.iv_image)
            ImageView ivImage;
            @BindView(R.id.tv_pageno)
            TextView tvPageno;
            @BindView(R.id.iv_superscript)
            ImageView ivSuperscript;
            @BindView(R.id.cl_bg)
            ConstraintLayout clBg;

            public NumViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The superscript badge is hidden once, when the holder is created, and binding
                // never shows it again.
                ivSuperscript.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens HWInfoActivity for this page id and the current student's
                        // number, with true as the last argument. A later UPADTE event from that
                        // screen reloads these thumbnails.
                        HomeworkImageBean bean = (HomeworkImageBean) itemAdapter.getItem(NumViewHolder.this.getAdapterPosition());
                        String pageid = bean.getPageId();
                        String stuno = presenter.getCurrentStudent().getStuno();
                        startActivity(HWInfoActivity.getCallingIntent(HWCameraActivity.this, stuno, pageid, true));
                    }
                });
            }
        }
    }

    /**
     * Renders the horizontal student strip. Finished or flag-1 students are shrunk to zero size
     * instead of being removed, so adapter positions still match getStudentList.
     */
    class StudentNumDelegate implements AdapterDelegate {
        LayoutInflater inflater;

        public StudentNumDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public boolean acceptsItem(@NonNull List<HomeworkStudentBean> items, int position) {
            return true;
        }

        @Override
        public void destroy() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new NumViewHolder(inflater.inflate(R.layout.include_stroke_num, parent, false));
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            return acceptsItem((List<HomeworkStudentBean>) items, position);
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindStudentNumHolder((List<HomeworkStudentBean>) items, position, holder, payloads);
        }

        public void bindStudentNumHolder(@NonNull List<HomeworkStudentBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            HomeworkStudentBean item = items.get(position);
            NumViewHolder holder0 = (NumViewHolder) holder;
            // A student counts as done when isTakePhotoFinish is true or the flag equals 1.
            boolean hidden = item.isTakePhotoFinish() || item.getFlag() == 1;
            applyItemLayout(holder0.itemView, hidden);
            holder0.tvNum.setText(item.getStuno() + " " + item.getName());
            holder0.tvNum.setTextColor(presenter.isCurrentStudent(item) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fyt_green));
            // The current student is drawn white on solid green, and everyone else green on the
            // outlined background.
            if (presenter.isCurrentStudent(item)) {
                holder0.tvNum.setBackgroundColor(getResources().getColor(R.color.fyt_green));
            } else {
                holder0.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_with_line));
            }
        }

        /**
         * @param itemView 高度改变
         * @param isShow   当前控件是否消失
         * @return 高度是否改变
         */
        private boolean applyItemLayout(View itemView, boolean isShow) {
            // Despite its name, isShow true collapses the item: width and height both become 0 and
            // the side margins 0. Otherwise the item wraps its content with 10 px side margins.
            // Top and bottom margins stay 5 px either way.
            int height = isShow ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, height);
            layoutParams.width = height;
            layoutParams.setMargins(isShow ? 0 : 10, 5, isShow ? 0 : 10, 5);
            itemView.setLayoutParams(layoutParams);
            return height == 0;
        }

        class NumViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_num)
            TextView tvNum;

            public NumViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Default styling set at creation, which bindStudentNumHolder then overrides for
                // the current student.
                tvNum.setBackground(getResources().getDrawable(R.drawable.bg_with_line));
                tvNum.setTextColor(getResources().getColor(R.color.fyt_green));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from the position lookup or from switching students is
                        // printed and otherwise ignored, so a tap during a list change does not
                        // end the activity.
                        try {
                            HomeworkStudentBean bean = studentNumAdapter.getItem(NumViewHolder.this.getAdapterPosition());
                            HWCameraActivity.this.setCurrentStudent(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


    }

    /**
     * Renders the five-column student grid. Done students stay visible but greyed and cannot be
     * chosen.
     */
    class AllStudentDelegate implements AdapterDelegate {
        LayoutInflater inflater;

        public AllStudentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public boolean acceptsItem(@NonNull List<HomeworkStudentBean> items, int position) {
            return true;
        }

        @Override
        public void destroy() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new AllStudentViewHolder(inflater.inflate(R.layout.include_stroke_num, parent, false));
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            return acceptsItem((List<HomeworkStudentBean>) items, position);
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindStudentHolder((List<HomeworkStudentBean>) items, position, holder, payloads);
        }

        public void bindStudentHolder(@NonNull List<HomeworkStudentBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            AllStudentViewHolder holder0 = (AllStudentViewHolder) holder;
            HomeworkStudentBean item = items.get(position);
            holder0.tvNum.setText(item.getStuno() + " " + item.getName());
            // Done students get a grey fill and light grey text whether or not they are current.
            if (item.isTakePhotoFinish() || item.getFlag() == 1) {
                holder0.tvNum.setBackgroundColor(getResources().getColor(R.color.fyt_grey_4));
                holder0.tvNum.setTextColor(getResources().getColor(R.color.fyt_grey_cccccc));
            } else {
                boolean isSelected = presenter.isCurrentStudent(item);
                holder0.tvNum.setTextColor(isSelected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fyt_green));
                if (presenter.isCurrentStudent(item)) {
                    holder0.tvNum.setBackgroundColor(getResources().getColor(R.color.fyt_green));
                } else {
                    holder0.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_with_line));
                }
            }
        }

        class AllStudentViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_num)
            FYTIconTextView tvNum;

            public AllStudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Cell width is the screen width minus 288 px, split five ways. For example, 1080
                // px gives (1080 - 288) / 5 = 158 px after integer division, and the height is
                // fixed at 90 px.
                int tvWidth = (DisplayUtil.getScreenWidth(getApplication()) - 288) / 5;
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(tvWidth, 90);
                tvNum.setLayoutParams(params);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position must lie in [0, itemCount), which rules out -1 for a holder
                        // no longer in the adapter. Done students are skipped. Otherwise the grid
                        // closes and the tapped student becomes current.
                        if (AllStudentViewHolder.this.getAdapterPosition() > -1) {
                            if (AllStudentViewHolder.this.getAdapterPosition() < allStudentAdapter.getItemCount()) {
                                HomeworkStudentBean bean = (HomeworkStudentBean) allStudentAdapter.getItem(AllStudentViewHolder.this.getAdapterPosition());
                                if (!bean.isTakePhotoFinish() && !(bean.getFlag() == 1)) {
                                    hideAllStudentList();
                                    setCurrentStudent(bean);
                                    allStudentListHidden = true;
                                }
                            }
                        }
                    }
                });
            }

            /**
             * With isShow true the view gets height 0, and otherwise wrap-content height at full
             * width. It returns whether the height became 0.
             */
            public boolean applyItemHeight(View holder, boolean isShow) {
                int height = isShow ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.height = height;
                holder.setLayoutParams(layoutParams);
                return height == 0;
            }
        }

    }

    private void createScreenFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
    }


    /**
     * 自定义 点击返回后出现选择退出还是继续
     */
    @Override
    public void onBackPressed() {

        // Leaving is handed to presenter.exit. If that throws, for example because the presenter
        // is already null after onDestroy, the activity simply finishes.
        try {
            presenter.exit();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void showExitDialog() {
        // The dialog is built on the first call and reused afterwards, so its listeners and layout
        // are set up only once.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_camera_back_enter, null);
            TextView tv_entet_exit = (TextView) contentView.findViewById(R.id.tv_entet_exit);
            TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            tv_entet_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming dismisses the dialog and then ends the session through onFinish,
                    // which destroys the presenter before finish.
                    exitDialog.dismiss();
                    onFinish();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });

            exitDialog.setContentView(contentView);
            Window dialogWindow = exitDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With bottom gravity, y lifts the dialog 20 px above the bottom edge.
            lp.y = 20;
            dialogWindow.setAttributes(lp);

            exitDialog.show();// 显示对话框
        } else {
            exitDialog.show();// 显示对话框
        }
    }

}
