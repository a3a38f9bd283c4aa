/*
 * Drives the task-homework editing screen, where a teacher writes text content, attaches images
 * and records one voice clip; WorkPublishPresenter holds the logic and calls back through the
 * FileUploadView methods here. The fragment and presenter share state directly through presenter
 * fields: audioFile, selectedFiles, the three reply flags and a numeric recording state that goes
 * 0 through 3. The recording dialog and its views are built on the first showCamera call, so the
 * callbacks that touch them expect that call to have happened. Image adapter items are kept in the
 * same order as presenter.selectedFiles, with an add tile at the end while there is room.
 * Publishing starts only when the settings block in the right drawer reports ready.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.FileUtil;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.base.widget.multiTypeAdapter.IItem;
import net.alvinor.base.widget.multiTypeAdapter.MultiTypeAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.WorkPublishPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;
import net.alvinor.teacher.clean.presentation.ui.block.HWSettingMenuBolck;
import net.alvinor.teacher.clean.presentation.ui.widget.WaveView;
import net.alvinor.teacher.clean.presentation.view.FileUploadView;
import net.alvinor.teacher.databinding.ItemTaskHomeworkImgBinding;

/*
负责 底层基本的作业内容、语音、图片 等进行编辑，  presenter负责这些的逻辑层
 */
public class T_TaskHomeWorkFragment extends BaseFragment implements FileUploadView {

    @BindView(R.id.ll_img_list)
    RecyclerView llImgList;//图片列表
    @BindView(R.id.ll_record)
    RelativeLayout llRecord;//录音图标
    @BindView(R.id.et_content)
    EditText etContent;//作业内容EditText
    /**
     * Wraps llImgList; its adapter holds ImageItems at the same indices as
     * presenter.selectedFiles, followed by the add tile when it is present.
     */
    private AdapterHelper imageAdapterHelper;
    @BindView(R.id.tv_record_text)
    TextView tvRecordText;
    @BindView(R.id.ll_reply_type)
    LinearLayout llReplyType;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.include_setting_menu)
    View settingMenu;
    @BindView(R.id.iv_remove_record)
    ImageView ivRemoveRecord;
    @BindView(R.id.iv_record)
    ImageView ivRecord;


    private WaveView waveView;
    private Dialog recordDialog;
    private TextView usedTimeText;
    private ImageView dialogRecordImage;
    private ImageView enterRecordImage;
    private ImageView reRecordImage;
    private ImageView playImage;
    private View playLayout;
    /**
     * Created in onCreateView; every click handler and callback below reads and mutates its public
     * fields directly.
     */
    private WorkPublishPresenter presenter;
    private HWSettingMenuBolck settingMenuBlock;
    /**
     * The single add-tile instance that updateAddButton appends and later removes by identity, so
     * the list never gets a second tile from that method.
     */
    private AddImageItem addImageItem;//这个对象的作用是为了防止重复添加
    /**
     * Used by the content input filter; one match anywhere in an insertion rejects the whole
     * insertion.
     */
    Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE |
            Pattern.CASE_INSENSITIVE);

    /**
     * Indexed by showProgress; only levels 0 to 5 have an icon.
     */
    private int[] micIcons = new int[]{
            R.drawable.ic_mic_nomal,
            R.drawable.ic_mic_1,
            R.drawable.ic_mic_2,
            R.drawable.ic_mic_3,
            R.drawable.ic_mic_4,
            R.drawable.ic_mic_5};


    public static Fragment newInstance() {
        return new T_TaskHomeWorkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_t__task_home_work, null);
        ButterKnife.bind(this, view);
        presenter = new WorkPublishPresenter(this);
        presenter.initView();

        settingMenuBlock = new HWSettingMenuBolck();
        // Registers the settings drawer block with the fragment's UI block manager before it is
        // configured.
        getUiBlockManager().add(settingMenu, settingMenuBlock);
        settingMenuBlock.setModifyTypeVisible(false);//是否可以修改类型
        settingMenuBlock.setClasses(TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses());
        // The only place in this class that leads to presenter.publishWork: the drawer's settings
        // block hands back a finished HWRSettingBean.
        settingMenuBlock.setCallback(new HWSettingMenuBolck.SettingCallback() {
            @Override
            public void onSettingReady(HWRSettingBean setting) {
                presenter.publishWork(setting);
            }
        });

        // Locked closed so the user cannot swipe the drawer open; it opens only through the
        // openDrawer calls in onViewClicked, which first pass presenter.checkContent.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
                // Each time the drawer finishes opening, the default title is built from today's
                // date, the teacher's subjects and a fixed suffix, with a fixed copy count.
                settingMenuBlock.fillHomework(DateTime.FORMATTER_CN_MM_DD.format(new BaseDate()) + StringUtil.getSubjects(
                        TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject()) + "任务类作业", "1份作业");
            }

            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

        // 限制emoji表情
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emojiPattern.matcher(source);
                if (emojiMatcher.find()) {
                    showMessage("请输入有效内容（中文、英文、数字、标点符号）");
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the emoji check rejects text before the 1000-character
        // length cap trims it.
        etContent.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(1000)});

        imageAdapterHelper = new AdapterHelper(llImgList, new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The list starts with just the add tile; ImageItems are added later by finishUpload.
        imageAdapterHelper.getAdapter().addItem(new AddImageItem());
        imageAdapterHelper.updateComplete();
        return view;
    }


    @Override
    public void showPicker() {
        // Closes this screen, then posts an update event with value 1 under that key to whichever
        // component subscribes to it.
        finish();
        EventBusControl.post(new BaseEvent("HOMETABACTIVITY_VERPAGER", BaseEvent.EventAction.UPADTE, 1));
    }

    @Override
    public void showCamera() {//跳出录音对话框
        if (recordDialog != null && !recordDialog.isShowing()) {
            recordDialog.show();
            if (presenter.getAudioFile() != null) {
                presenter.setState(2);
            } else {
                presenter.setState(0);
                presenter.setState(1);
            }
        } else if (recordDialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_homework_record, null);
            usedTimeText = (TextView) dialogView.findViewById(R.id.tv_used_time);
            dialogRecordImage = (ImageView) dialogView.findViewById(R.id.iv_record);
            playLayout = dialogView.findViewById(R.id.rl_play);
            enterRecordImage = (ImageView) dialogView.findViewById(R.id.iv_enter_record);
            reRecordImage = (ImageView) dialogView.findViewById(R.id.iv_re_record);
            playImage = (ImageView) dialogView.findViewById(R.id.iv_play);
            waveView = (WaveView) dialogView.findViewById(R.id.wave_view);
            recordDialog = DialogControl.createDialog(getActivity(), dialogView);
            // Not cancelable, so only the close and confirm buttons dismiss it, and both set a
            // presenter state first or right after.
            recordDialog.setCancelable(false);
            recordDialog.getWindow().setBackgroundDrawableResource(R.color.translucence_20);
            recordDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
            recordDialog.getWindow().setGravity(Gravity.BOTTOM);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Re-record resets to 0 and then restarts at 1, the same sequence used
                        // when the dialog is reopened with no recording.
                        case R.id.iv_re_record://重新录音
                            presenter.setState(0);
                            presenter.setState(1);
                            break;
                        case R.id.iv_enter_record://录音完成
                            // Confirm dismisses the dialog, moves to state 2 and uploads the clip;
                            // the upload result comes back through showUploaded or showCropped.
                            recordDialog.dismiss();
                            presenter.setState(2);
                            presenter.uploadVoice();
                            break;
                        case R.id.iv_close:
                            presenter.setState(0);
                            recordDialog.dismiss();
                            break;
                    }

                }
            };

            View.OnClickListener recordListener = new View.OnClickListener() {
                // Advances the recording state machine on each tap: 0 to 1, 1 to 2, then 2 and 3
                // alternate, and any other value resets to 0. Example: tap in state 1 gives 2, the
                // next tap gives 3, the next gives 2 again.
                @Override
                public void onClick(View view) {
                    LoggerUtil.d("当前状态：" + presenter.getState());
                    switch (presenter.getState()) {
                        case 0:
                            presenter.setState(1);
                            break;
                        case 1:
                            presenter.setState(2);
                            break;
                        case 2:
                            presenter.setState(3);
                            break;
                        case 3:
                            presenter.setState(2);
                            break;
                        default:
                            presenter.setState(0);
                            break;
                    }
                }
            };
            reRecordImage.setOnClickListener(clickListener);
            enterRecordImage.setOnClickListener(clickListener);
            dialogView.findViewById(R.id.iv_close).setOnClickListener(clickListener);
            dialogRecordImage.setOnClickListener(recordListener);
            // The play row shares this listener, so tapping it toggles between 2 and 3 just like
            // the mic button.
            playLayout.setOnClickListener(recordListener);
            presenter.setState(1);
        }
    }

    @Override
    public void showGallery() {

    }

    @Override
    public String getFilePath() {//获得文本框中的文本
        return etContent.getText().toString().trim();
    }

    @Override
    public void hideProgress() {
        // Puts the dialog's play icon back to its still frame.
        playImage.setImageResource(R.drawable.audio_play_3);
    }

    @Override
    public void showRetryButton() {
        playLayout.setVisibility(View.VISIBLE);
        dialogRecordImage.setImageResource(R.mipmap.ic_recording);
        playImage.setImageResource(R.drawable.animation_audio_play);
        ((AnimationDrawable) playImage.getDrawable()).start();
    }

    @Override
    public void hideRetryButton() {
        // Whole seconds by integer division, so usedTime 4500 ms shows as 4". The record button is
        // hidden and the re-record and confirm buttons are shown in its place.
        usedTimeText.setText(presenter.getRecordControl().usedTime / 1000 + "\"");
        playLayout.setVisibility(View.VISIBLE);
        dialogRecordImage.setVisibility(View.INVISIBLE);
        reRecordImage.setVisibility(View.VISIBLE);
        enterRecordImage.setVisibility(View.VISIBLE);
        playImage.setImageResource(R.drawable.audio_play_3);
        waveView.stop();
        waveView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyView() {
        // Starts the pulsing wave behind the mic: circles grow from radius 60 to 140 over 3500 ms.
        waveView.setVisibility(View.VISIBLE);
        dialogRecordImage.setImageResource(R.drawable.ic_mic_nomal);
        waveView.setInitialRadius(60);
        waveView.setDuration(3500);
        waveView.setMaxRadius(140);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#554169E1"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }

    @Override
    public void showProgress(int progress) {
        // A level outside 0 to 5 throws ArrayIndexOutOfBoundsException, which is caught and
        // logged, so the icon stays as it was. Example: progress 6 leaves the previous icon.
        try {
            dialogRecordImage.setImageResource(micIcons[progress]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideEmptyView() {
        if (presenter != null && presenter.audioFile != null) {
            ivRemoveRecord.setVisibility(View.VISIBLE);
            tvRecordText.setText(presenter.getRecordControl().usedTime / 1000 + "\"");
            ivRecord.setImageResource(R.mipmap.ic_task_homework_record);
            llRecord.setBackgroundResource(R.drawable.shape_bg_gray);
        } else {
            llRecord.setBackgroundResource(R.drawable.bg_line_gray_with);
            tvRecordText.setText("开始录音");
            ivRemoveRecord.setVisibility(View.GONE);
            ivRecord.setImageResource(R.mipmap.ic_record_normal_2);
        }

    }


    @Override
    public void clearFiles() {
        playLayout.setVisibility(View.GONE);
        dialogRecordImage.setVisibility(View.VISIBLE);
        dialogRecordImage.setImageResource(R.mipmap.ic_record_normal);
        reRecordImage.setVisibility(View.GONE);
        enterRecordImage.setVisibility(View.GONE);
        usedTimeText.setText("");
    }

    @Override
    public void showFile(File file) {
        updateImageMask(file, false);
    }

    @Override
    public void showPreview(File file) {
        updateImageMask(file, true);
    }

    @Override
    public void showUploaded(File file) {
        // Hides the voice upload error marker inside the record tile.
        View errorView = llRecord.findViewById(R.id.ll_error);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showCropped(File file) {
        final View errorView = llRecord.findViewById(R.id.ll_error);
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                presenter.uploadVoice();
            }
        });
    }


    //设置图片遮罩
    private void updateImageMask(File croppedFile, boolean isWaitUpload) {
        if (presenter != null && !CollectionUtils.isEmpty(presenter.selectedFiles)) {
            for (int i = 0; i < presenter.selectedFiles.size(); i++) {
                AlbumFile file = presenter.selectedFiles.get(i);
                if (croppedFile.getName().equals(file.getName())) {
                    ImageItem imageItem = (ImageItem) imageAdapterHelper.getAdapter().getItems().get(i);
                    imageItem.overlayView.setVisibility(isWaitUpload ? View.GONE : View.VISIBLE);
                }
            }
            imageAdapterHelper.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Receives clicks for these ids through the view binding class; the three fl_* views are cast
     * to FrameLayout below.
     */
    @OnClick({R.id.menuSwitch, R.id.tv_enter, R.id.ll_record, R.id.iv_remove_record, R.id.fl_text_check, R.id.fl_camera_check, R.id.fl_record_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menuSwitch:
                // Opens only when the content check passes and the drawer is not already open,
                // then fills the block with a null title.
                if (presenter.checkContent() && !mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    settingMenuBlock.fillHomework(null, "1份作业");
                }
                break;
            case R.id.tv_enter:
                // Opens after the same content check but skips the open check and the fill call.
                if (presenter.checkContent()) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.ll_record://录音图标点击
                // With a local clip, a tap toggles playback: state 3 goes to 2 with the still
                // icon, and any other state goes to 3 with the animation.
                if (presenter.audioFile != null) {//本地有录音文件
                    if (presenter.getState() == 3) {
                        presenter.setState(2);
                        ivRecord.setImageResource(R.drawable.audio_play_3);
                    } else {
                        presenter.setState(3);
                        ivRecord.setImageResource(R.drawable.animation_audio_play);
                        ((AnimationDrawable) ivRecord.getDrawable()).start();
                    }
                } else {//没有录音文件
                    // Without a clip, recording starts through presenter.init only after
                    // RECORD_AUDIO is granted; request code 1 is matched in
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        presenter.init();
                    } else {//无录音权限 就申请权限
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    }
                }
                break;
            case R.id.iv_remove_record:
                // Deletes the clip file, clears the reference, resets the state to 0 and then
                // refreshes the tile, which takes the no-clip branch of hideEmptyView.
                FileUtil.deleteFiles(presenter.audioFile);
                presenter.audioFile = null;
                presenter.setState(0);
                hideEmptyView();
                break;
            case R.id.fl_text_check://是否需要文本答复
                // Flips between 0 and 1; any non-zero value becomes 0. Example: 1 gives 0 and 0
                // gives 1.
                presenter.replyTextFlag = presenter.replyTextFlag == 0 ? 1 : 0;
                presenter.updateToggle((FrameLayout) view, presenter.replyTextFlag == 1);
                break;
            case R.id.fl_camera_check://是否需要图片答复
                presenter.replyImageFlag = presenter.replyImageFlag == 0 ? 1 : 0;
                presenter.updateToggle((FrameLayout) view, presenter.replyImageFlag == 1);
                break;
            case R.id.fl_record_check://是否需要语音答复
                presenter.replyVoiceFlag = presenter.replyVoiceFlag == 0 ? 1 : 0;
                presenter.updateToggle((FrameLayout) view, presenter.replyVoiceFlag == 1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                presenter.init();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopActive();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Passes on presenter.isInputEmpty() unchanged.
     */
    public boolean hasRecord() {
        return presenter.isInputEmpty();
    }

    @Override
    public void finishUpload() {
        ArrayList itemList = new ArrayList<>();
        for (int i = 0; i < presenter.selectedFiles.size(); i++) {
            itemList.add(new ImageItem(presenter.selectedFiles.get(i).getPath()));
        }
        imageAdapterHelper.setItemsAndComplete(itemList);
        updateAddButton();
    }

    @Override
    public void setUploading(boolean uploading) {
        if (settingMenuBlock != null)
            settingMenuBlock.setCompleteEnabled(!uploading);
    }

    /**
     * 更新添加按钮的状态
     */
    private void updateAddButton() {
        MultiTypeAdapter adapter = imageAdapterHelper.getAdapter();
        if (adapter.getItemCount() < 5) {
            if (addImageItem == null)
                addImageItem = new AddImageItem();
            if (!((adapter.getItems().get(adapter.getItemCount() - 1) instanceof AddImageItem))) {
                adapter.addItem(addImageItem);
            }
        } else {
            adapter.removeItem(addImageItem);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tile at the end of the image list; a tap asks the presenter to pick images.
     */
    public class AddImageItem extends T_BaseItem {
        @Override
        public int getLayout() {
            return R.layout.item_task_homework_add_img;
        }

        public AddImageItem() {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.pickImages();
                }
            });
        }
    }

    /**
     * One selected image. position comes from T_BaseItem and indexes presenter.selectedFiles, and
     * overlayView is set only after the item has been bound.
     */
    public class ImageItem extends T_BaseItem {
        public String imagePath;//本地的文件路径
        public View overlayView;

        @Override
        public int getLayout() {
            return R.layout.item_task_homework_img;
        }

        public ImageItem(String imagePath) {
            this.imagePath = imagePath;
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_img:
                            // Decodes the file at this item's position and opens it in the photo
                            // viewer.
                            Bitmap bitmap = ImageUtil.getimage(presenter.selectedFiles.get(position).getPath());
                            PhotoViewActivity.go2(v.getContext(), bitmap, v);
                            break;
                        case R.id.iv_remove:
                            // Removes the adapter item and then the selectedFiles entry at the
                            // same index, so both lists stay in step. updateAddButton then puts
                            // the tile back when the count drops below the limit.
                            MultiTypeAdapter adapter = imageAdapterHelper.getAdapter();
                            adapter.removeItem((IItem) adapter.getItems().get(position));
                            adapter.notifyDataSetChanged();
                            presenter.selectedFiles.remove(position);
                            updateAddButton();
                            break;
                    }
                }
            });
        }

        @Override
        public void onBind(ViewDataBinding binding, int position) {
            super.onBind(binding, position);
            // Captured again on every bind, so overlayView points to the view this item was last
            // bound to. The retry click hides it and re-uploads the file at this position.
            overlayView = ((ItemTaskHomeworkImgBinding) binding).uploadErrorBinding.linearLayout;
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overlayView.setVisibility(View.GONE);
                    presenter.uploadImage(new File(presenter.selectedFiles.get(position).getPath()));
                    imageAdapterHelper.getAdapter().notifyDataSetChanged();
                }
            });
        }

    }
}
