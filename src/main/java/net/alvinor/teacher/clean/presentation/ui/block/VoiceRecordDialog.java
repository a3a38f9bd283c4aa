/*
 * Drives a bottom dialog for recording a voice clip, playing it back and uploading it. The dialog
 * moves through four integer states (idle, recording, recorded, playing) through switchState,
 * which stores the state, starts or stops recording and playback on RecordControl, and redraws the
 * matching UI. One click listener handles re-record, confirm and close. The other drives the main
 * record and play controls, moving recording to recorded and recorded to playing and back. Confirm
 * dismisses the dialog and posts the file as a multipart request, and the outcome reaches the
 * caller through RecordCallback.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashMap;

import io.reactivex.observers.DisposableObserver;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.RecordControl;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.widget.WaveView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 音频录制对话框
 */
public class VoiceRecordDialog {

    /**
     * Created on the first show call; while it is non-null, show returns without doing anything.
     */
    private Dialog dialog;

    /**
     * Shared recorder and player from RecordControl.getInstance; its usedTime feeds the duration
     * label and the upload.
     */
    private RecordControl recordControl;

    /**
     * 空闲状态（复位各组件状态）
     */
    public static final int STATE_IDLE = 0;
    /**
     * 录音状态
     */
    public static final int STATE_RECORDING = 1;
    /**
     * 完成录音状态
     */
    public static final int STATE_RECORDED = 2;
    /**
     * 播放录音状态
     */
    public static final int STATE_PLAYING = 3;

    /**
     * Holds one of the STATE_ constants; it is set by switchState and, when playback completes,
     * directly to STATE_RECORDED.
     */
    private int state;

    public TextView usedTimeText;

    public ImageView recordImage;

    public WaveView waveView;

    public ImageView playImage;

    public View playLayout;

    public ImageView reRecordImage;

    public ImageView confirmImage;

    /**
     * 录音文件
     */
    public File recordFile;

    private RecordCallback callback;

    /**
     * Result string from the last successful upload; null until one succeeds.
     */
    public String voiceResult;

    Context context;

    public VoiceRecordDialog(Context context) {
        this.context = context;
        recordControl = RecordControl.getInstance();
    }

    public void show() {
        // Everything is built on the first call: the views are found, the dialog is made
        // non-cancelable at the bottom, the listeners are attached, and recording starts at once.
        if (dialog == null) {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_task_homework_record, null);
            usedTimeText = (TextView) v.findViewById(R.id.tv_used_time);
            recordImage = (ImageView) v.findViewById(R.id.iv_record);
            playLayout = v.findViewById(R.id.rl_play);
            confirmImage = (ImageView) v.findViewById(R.id.iv_enter_record);
            reRecordImage = (ImageView) v.findViewById(R.id.iv_re_record);
            playImage = (ImageView) v.findViewById(R.id.iv_play);
            waveView = (WaveView) v.findViewById(R.id.wave_view);

            dialog = DialogControl.createDialog(context, v);
            // Non-cancelable, so the back key does not close it and the close and confirm controls
            // are the ways out.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(R.color.translucence_40);
            dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Re-record first passes through idle, which stops recording and playback
                        // and clears the file, then starts a new recording into a new file.
                        case R.id.iv_re_record:
                            switchState(STATE_IDLE);
                            switchState(STATE_RECORDING);
                            break;
                        // Confirm dismisses first, then moves to recorded to stop recording and
                        // playback, then uploads the current file with callbacks enabled (isHide
                        // is false).
                        case R.id.iv_enter_record:
                            dialog.dismiss();
                            switchState(STATE_RECORDED);
                            uploadVoice(getRecordFile(), false);
                            break;
                        // Close resets to idle, dropping the file reference, before dismissing.
                        case R.id.iv_close:
                            switchState(STATE_IDLE);
                            dialog.dismiss();
                            break;
                    }
                }
            };
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoggerUtil.d("当前状态：" + getState());
                    // Moves idle to recording, recording to recorded, recorded to playing and
                    // playing back to recorded; an unknown state falls back to idle.
                    switch (getState()) {
                        case STATE_IDLE:
                            //点击开始录音
                            switchState(STATE_RECORDING);
                            break;
                        case STATE_RECORDING:
                            //点击结束录音
                            switchState(STATE_RECORDED);
                            break;
                        case STATE_RECORDED:
                            //点击开始播放
                            switchState(STATE_PLAYING);
                            break;
                        case STATE_PLAYING:
                            //点击停止播放
                            switchState(STATE_RECORDED);
                            break;
                        default:
                            switchState(STATE_IDLE);
                            break;
                    }
                }
            };

            reRecordImage.setOnClickListener(listener);
            confirmImage.setOnClickListener(listener);
            // The close control has no field, so it is looked up here.
            v.findViewById(R.id.iv_close).setOnClickListener(listener);

            recordImage.setOnClickListener(listener1);
            playLayout.setOnClickListener(listener1);

            //首次创建时直接开始录音
            switchState(STATE_RECORDING);

            // When the recorder reports a compress event, the recorded UI is redrawn, refreshing
            // the duration label from usedTime; the time argument is not used.
            recordControl.setOnCompressListener(new RecordControl.OnCompressListener() {
                @Override
                public void onCompress(final long time) {
                    showRecordedUi();
                }
            });
        }
    }

    public RecordControl getRecordControl() {
        return recordControl;
    }

    private int getState() {
        return state;
    }

    /**
     * 重置录音配置
     */
    private void resetRecord() {
        // Stops playback and recording before dropping the file and zeroing usedTime, so the next
        // duration label starts from zero.
        recordControl.stopPlaying();
        recordControl.stopRecording();
        recordFile = null;
        recordControl.usedTime = 0;
        showIdleUi();
    }

    /**
     * Leaves only the record button showing; the play, re-record and confirm controls are hidden
     * and the time label is cleared.
     */
    private void showIdleUi() {
        playLayout.setVisibility(View.GONE);
        recordImage.setVisibility(View.VISIBLE);
        recordImage.setImageResource(R.mipmap.ic_record_normal);
        reRecordImage.setVisibility(View.GONE);
        confirmImage.setVisibility(View.GONE);
        usedTimeText.setText("");
    }

    /**
     * The state is stored before acting, so getState already returns it while the action runs.
     * Recorded stops both recording and playback, so it serves both to end a recording and to stop
     * playback. Any value other than the four constants resets as idle does.
     */
    private void switchState(int state) {
        LoggerUtil.d("切换播放器状态："+state);
        this.state = state;
        switch (state) {
            case STATE_IDLE:
                resetRecord();
                break;
            case STATE_RECORDING:
                startRecording();
                break;
            case STATE_RECORDED:
                stopRecording();
                stopPlayback();
                break;
            case STATE_PLAYING:
                startPlayback();
                break;
            default:
                resetRecord();
                break;
        }
    }

    private void startRecording() {
        // Each recording gets a new file named from the cache directory string joined directly
        // with a millisecond reading and .aac, so that string must end with a separator for the
        // file to land inside the directory.
        recordFile = new File(TeacherApplication.getInstance().getCache().getRecordCacheDir() + SystemClock.currentThreadTimeMillis() + ".aac");
        recordControl.startRecording(recordFile);
        showRecordingUi();
    }

    private void stopRecording() {
        recordControl.stopRecording();
        showRecordedUi();
    }

    private void stopPlayback() {
        recordControl.stopPlaying();
        showPlayIdleUi();
    }

    private void startPlayback() {
        // On completion the listener sets the state straight to recorded and restores the play
        // icon without going through switchState, because playback has already finished.
        recordControl.startPlaying(recordFile, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_RECORDED;
                showPlayIdleUi();
            }
        });
        showPlayingUi();
    }

    private void showRecordingUi() {

        // While recording, the wave grows from radius 60 to 140 over 3500 ms in a translucent
        // fill.
        waveView.setVisibility(View.VISIBLE);

        recordImage.setImageResource(R.drawable.ic_mic_nomal);
        waveView.setInitialRadius(60);
        waveView.setDuration(3500);
        waveView.setMaxRadius(140);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#554169E1"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }

    private void showRecordedUi() {
        // The duration is usedTime in milliseconds turned into whole seconds, rounded down, with a
        // floor of 1: 2999 ms shows 2" and 400 ms shows 1".
        int time = (int) (recordControl.usedTime / 1000);
        if (time < 1) {
            time = 1;
        }
        usedTimeText.setText(time + "\"");
        playLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the record button's space in the layout.
        recordImage.setVisibility(View.INVISIBLE);
        reRecordImage.setVisibility(View.VISIBLE);
        confirmImage.setVisibility(View.VISIBLE);
        playImage.setImageResource(R.drawable.audio_play_3);

        waveView.stop();
        waveView.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the static play icon; used when playback is stopped or completes.
     */
    private void showPlayIdleUi() {
        playImage.setImageResource(R.drawable.audio_play_3);
    }

    /**
     * Swaps the play icon for an animation drawable and starts it; the cast requires
     * animation_audio_play to be an AnimationDrawable.
     */
    private void showPlayingUi() {
        playLayout.setVisibility(View.VISIBLE);
        recordImage.setImageResource(R.mipmap.ic_recording);
        playImage.setImageResource(R.drawable.animation_audio_play);
        ((AnimationDrawable) playImage.getDrawable()).start();
    }

    private File getRecordFile() {
        return recordFile;
    }

    /**
     * 上传音频流
     *
     * @param file 需要上传的文件
     */
    public void uploadVoice(final File file, boolean isHide) {
        // A null file does nothing and fires no callback. Otherwise onUploadStart fires unless
        // isHide is true, and the file is sent with usedTime through correctVoice. Any exception
        // thrown while building or subscribing is printed and swallowed.
        try {
            if (file != null) {
                if (callback != null && !isHide) {
                    callback.onUploadStart(file, null);
                }
                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file goes in the form field payfile under its own file name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("payfile", file.getName(), requestFile);

                // usedTime is read when this call is made, so a reset after confirming does not
                // change the value sent.
                TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().correctVoice(recordControl.usedTime, part),
                        new DisposableObserver() {
                            @Override
                            public void onNext(Object httpResult) {
                                // The raw object is cast to the expected result type. Success
                                // needs rtnCode 0, a non-null map, a code entry equal to "0" and a
                                // result key.
                                handleResult((HttpResult<LinkedHashMap<String, String>>) httpResult);
                            }

                            public void handleResult(HttpResult<LinkedHashMap<String, String>> httpResult) {
                                if (httpResult != null) {
                                    if (httpResult.getRtnCode() == 0) {
                                        if (httpResult.getBizData() != null) {
                                            LinkedHashMap<String, String> voiceMap = httpResult.getBizData();
                                            if(voiceMap != null){
                                                // On success the result is stored in voiceResult
                                                // before the callback runs, and the return skips the
                                                // error callback.
                                                if ("0".equals(voiceMap.get("code").toString()) && voiceMap.containsKey("result")) {
                                                    voiceResult = voiceMap.get("result").toString();

                                                    if (callback != null) {
                                                        callback.onUploadSuccess(voiceResult, null);
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Any other delivered response reports an error with no throwable.
                                if (callback != null) {
                                    callback.onUploadError(file, null);
                                }
                                LoggerUtil.d(httpResult.toString());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request or stream failures pass their throwable on.
                                if (callback != null) {
                                    callback.onUploadError(file, e);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * This class always passes null for the Object arguments; onUploadError gets a throwable only
     * from onError.
     */
    public interface RecordCallback {
        void onUploadStart(File file, Object object);

        void onUploadError(File file, Throwable throwable);

        void onUploadSuccess(String voiceResult, Object object);
    }
}
