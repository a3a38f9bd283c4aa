/*
 * Builds and publishes a homework task. It records and plays back a voice note, picks images from
 * an album and uploads them, uploads the recording, then sends the text, image urls, audio url,
 * reply types and class settings as one JSON request. Recording is driven by setState, a small
 * state machine over the shared RecordControl, which init must obtain first. Images flow from
 * pickImages through a delayed handler message to a background thread that uploads each file not
 * yet uploaded. The returned urls are kept by file name and read back when publishing. A
 * successful publish sets a flag that makes isInputEmpty report true.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvatec.network.vo.req.ZyWorkTaskReq;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.RecordControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.FileUtil;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.Tasks;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.presentation.view.FileUploadView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能:发布作业
 */

public class WorkPublishPresenter extends BaseHttpPresenter<FileUploadView> {
    /**
     * 停止
     */
    public static final int STATE_STOP = 0;
    /**
     * Obtained in init; every recording and playback step dereferences it, so init must run before
     * setState or uploadVoice.
     */
    public RecordControl recordControl;

    /**
     * 正在录音
     */
    public static final int STATE_RECORD = 1;
    /**
     * 录音完成
     */
    public static final int STATE_RECORD_DONE = 2;
    /**
     * 播放中
     */
    public static final int STATE_PLAY = 3;
    /**
     * When set to 1, each of the three reply flags adds its code to getReplyType: text 1, voice 2,
     * image 3. Any other value leaves that type out.
     */
    public int replyTextFlag;
    public int replyVoiceFlag;
    public int replyImageFlag;
    /**
     * Used both to join image urls and to join reply type codes; trimSeparator removes one
     * trailing character afterwards.
     */
    public String separator = ",";
    public File audioFile;
    /**
     * Passed to the album as the current selection and replaced wholesale by the album's result.
     */
    public ArrayList<AlbumFile> selectedFiles = new ArrayList<>();
    /**
     * Maps an image's file name to the url the server returned for it. An entry is added only
     * after a successful upload, and two selected files with the same name share one entry.
     */
    public HashMap<String, String> uploadedImageUrls = new HashMap<>();
    /**
     * Set only when a voice upload reply has inner code "0" and a "result" key; publishWork sends
     * it whenever it is not null.
     */
    public String audioUrl;
    /**
     * 当前播放器状态
     */
    private int state;
    /**
     * Set after a successful publish and never cleared here, so isInputEmpty returns true from
     * then on.
     */
    private boolean published;

    public WorkPublishPresenter(FileUploadView view) {
        super(view);
    }

    /**
     * 录音状态改变接口
     */
    public void setState(int value) {
        LoggerUtil.d("切换播放器状态：" + value);
        // The state is stored before acting, so getState returns the requested value even for
        // unknown values, which reset exactly like STATE_STOP.
        state = value;
        switch (value) {
            case STATE_STOP://默认状态
                resetRecording();
                break;
            case STATE_RECORD://录制中
                startRecording();
                break;
            case STATE_RECORD_DONE://录音完成
                stopRecording();
                // Playback is stopped too, because stopActive also moves from STATE_PLAY to this
                // state.
                stopPlaying();
                break;
            case STATE_PLAY://播放中
                startPlaying();
                break;
            default:
                resetRecording();
                break;
        }
    }

    public void initView() {

    }

    private void resetRecording() {
        recordControl.stopPlaying();
        recordControl.stopRecording();
        // Only the reference is dropped, and the recorded file stays on disk. uploadVoice does
        // nothing until a new recording sets it again.
        audioFile = null;
        recordControl.usedTime = 0;
        view.hideEmptyView();
        view.clearFiles();
    }

    private void startRecording() {
        // The name is the record cache directory string joined directly to
        // SystemClock.currentThreadTimeMillis(), the current thread's CPU time, plus ".aac"; no
        // path separator is added here.
        audioFile = new File(TeacherApplication.getInstance().getCache().getRecordCacheDir() + SystemClock.currentThreadTimeMillis() + ".aac");
        recordControl.startRecording(audioFile);

        view.showEmptyView();
    }


    private void stopRecording() {
        recordControl.stopRecording();
        view.hideRetryButton();
    }

    private void startPlaying() {
        recordControl.startPlaying(audioFile);
        view.showRetryButton();
    }

    private void stopPlaying() {
        recordControl.stopPlaying();
        view.hideProgress();
    }

    /**
     * 上传录音
     */
    public void uploadVoice() {
        if (getAudioFile() != null) {
            try {
                view.hideEmptyView();
                // The recording is sent as the multipart part "payfile" under its own file name,
                // with recordControl.usedTime passed as the other argument of the call.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), getAudioFile());
                MultipartBody.Part fileBodyPartPickImage =
                        MultipartBody.Part.createFormData("payfile",
                                getAudioFile().getName(), fileBody);
                // The reply is handled by this anonymous observer, not by the presenter's
                // request-code callbacks, so onRtnCodeSuccess never sees a voice upload.
                app.subscribe(app.getTeacherAPI().zyworktaskVoice(recordControl.usedTime, fileBodyPartPickImage),new io.reactivex.observers.DisposableObserver(){
                    @Override
                    public void onNext(Object value) {
                        HttpResult<LinkedHashMap<String, String>> result = (HttpResult<LinkedHashMap<String, String>>) value;
                        handleResult(result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request and a rejected reply both end in showCropped with the
                        // same file.
                        view.showCropped(getAudioFile());
                    }

                    public void handleResult(HttpResult<LinkedHashMap<String,String>> result){
                        // The upload counts only when rtnCode is 0, biz data is present, the inner
                        // "code" is "0" and a "result" key exists. Any other reply falls through
                        // to showCropped below.
                        if (result != null && result.getRtnCode() == 0 && result.getBizData() != null) {
                            LinkedHashMap<String,String> resultMap = result.getBizData();
                            if (resultMap != null && "0".equals(resultMap.get("code").toString())){
                                if (resultMap.containsKey("result")) {
                                    audioUrl= resultMap.get("result").toString();
                                    view.showUploaded(getAudioFile());
                                    return;

                                }
                            }
                        }

                        view.showCropped(getAudioFile());
                        LoggerUtil.d(result.toString());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } catch (Exception e) {
                // An exception while building or sending the request is only printed, and audioUrl
                // keeps its previous value.
                e.printStackTrace();
            }
        }


    }

    /**
     * 选择图片
     */
    public void pickImages() {
        AppUtils.showDefaultAlbum(view.context(), 5, selectedFiles, R.color.fyt_green, new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                selectedFiles = result;
                // Posts message 0 with a 220 ms delay; handleMessage ignores the message's fields
                // and always starts the image upload.
                handler.sendEmptyMessageDelayed(0,220);
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the presenter. finishUpload runs there, and uploadImages runs on a new thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                view.finishUpload();
            }

            new Thread() {
                @Override
                public void run() {
                    uploadImages();
                }
            }.start();

        }
    };

    /**
     * 上传图片
     */
    public void uploadImages() {

        for (int i = 0; i < selectedFiles.size(); i++) {
            AlbumFile file = selectedFiles.get(i);
            File imageFile = new File(file.getPath());
            // A name is recorded only when its upload reply succeeds, so an image whose upload is
            // still pending or has failed is sent again on the next pass.
            if (!uploadedImageUrls.containsKey(imageFile.getName())) {
                uploadImage(imageFile);
            }
        }
    }

    /**
     * 提交
     */
    public void publishWork(HWRSettingBean hwrSettingBean) {
        view.showLoading();
        ZyWorkTaskReq req = new ZyWorkTaskReq();

        String content = getContent();
        // Empty text and an empty url list are left unset on the request rather than sent as empty
        // strings.
        if (!TextUtils.isEmpty(content)) {
            req.setContent(content);
        }
        String imgs = getImageUrls();
        if (!TextUtils.isEmpty(imgs)) {
            req.setImgs(imgs);
        }
        if (audioUrl!=null){
            req.setAudios(audioUrl);
        }
        String replyType = getReplyType();
        req.setDevType("android");
        req.setReplyType(replyType);
        // hwrSettingBean and its class JSON must be non-null, since both are dereferenced here.
        req.setClassJson(hwrSettingBean.getClassJson().toString());
        req.setWorkName(hwrSettingBean.getWorkName());
        req.setIsRemind(hwrSettingBean.getIsRemind());
        req.setRemindTime(hwrSettingBean.getRemindTime());
        req.setEndTime(hwrSettingBean.getEndTime());

        String json = GsonUtils.toJson(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Request code 0 routes the reply to the publish branch of onRtnCodeSuccess.
        subscribe3(teacherAPI.publishWorkTask(body), 0);

    }

    @Override
    public void onRtnCodeSuccess(Object resultObject, int requestCode, Object extra) {
        super.onRtnCodeSuccess(resultObject, requestCode, extra);
        // Loading is hidden for every request code, before the switch runs.
        view.hideLoading();
        switch (requestCode){
            case 0:
                view.hideLoading();
                published = true;
                view.showMessage("作业发布成功");
                // Only the local recording is deleted; selectedFiles, uploadedImageUrls and
                // audioUrl keep their values.
                if (audioFile!=null){
                    FileUtil.deleteFiles(audioFile);
                }
                view.showPicker();
                break;
        }
    }

    @Override
    public void onRtnCodeError(Object resultObject, int requestCode, Object extra) {
        super.onRtnCodeError(resultObject, requestCode, extra);
        view.hideLoading();
    }


    @NonNull
    private String getImageUrls() {
        //获取上传后的图片url
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedFiles.size(); i++) {
            AlbumFile file = selectedFiles.get(i);
            File imageFile = new File(file.getPath());
            String imageFileName = imageFile.getName();
            // Urls are joined in selection order, and any image without an uploaded url is shown
            // through showFile and left out. Example: three picks with the middle one missing give
            // "u1,u3,", which is trimmed to "u1,u3".
            if (uploadedImageUrls.containsKey(imageFileName)) {
                sb.append(uploadedImageUrls.get(imageFileName) + separator);
            } else {
                view.showFile(imageFile);
            }
        }
        //去结尾的separator
        return trimSeparator(sb.toString());
    }

    public void updateToggle(FrameLayout layout, boolean checked) {
        // The layout's child 0 must be a TextView and child 1 an ImageView; other layouts fail
        // with a ClassCastException.
        TextView textView = (TextView) layout.getChildAt(0);
        ImageView imageView = (ImageView) layout.getChildAt(1);

        layout.setBackgroundResource(checked ? R.drawable.bg_with_line_orange : R.drawable.bg_with_line_grey);
        textView.setTextColor(Color.parseColor(checked ? "#ffff8230" : "#ff666666"));
        imageView.setImageResource(checked ? R.mipmap.zyck_choose_pressed : R.mipmap.zyck_choose_norml);
    }


    /**
     * 上传图片
     *
     * @param file 原文件
     */
    public void uploadImage(File file) {
        if (file != null) {

            final TeacherApplication app = TeacherApplication.getInstance();
            // The compressed copy is written beside the original with a "temp_" prefix; for
            // example, /pics/a.jpg becomes /pics/temp_a.jpg.
            String path = file.getParent()+ File.separator+"temp_"+file.getName();
            final File cropedFile = new File(path);
            try {
                ImageUtil.compressPic(ImageUtil.getOriginalImage(file.getAbsolutePath()), path);
            } catch (Exception e) {
                // A compression failure is only printed, and the request below is still built on
                // the temp path.
                e.printStackTrace();
            }

            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), cropedFile);
            // The part carries the original file name, not the temp name, and the url is stored
            // under that same original name.
            final MultipartBody.Part part = MultipartBody.Part.createFormData("payfile",
                    file.getName(), fileBody);
            app.subscribe(app.getTeacherAPI().zyworktaskImg(part), new io.reactivex.observers.DisposableObserver() {
                @Override
                public void onNext(Object value) {
                    HttpResult<LinkedHashMap<String, String>> result = (HttpResult<LinkedHashMap<String, String>>) value;
                    handleResult(result);
                }

                @Override
                public void onError(Throwable e) {
                    Tasks.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.showFile(file);
                        }
                    });
                }

                public void handleResult(HttpResult<LinkedHashMap<String,String>> result){
                    if (result != null && result.getRtnCode() == 0 && result.getBizData() != null) {
                        LinkedHashMap<String,String> resultMap = result.getBizData();
                        if (resultMap != null && "0".equals(resultMap.get("code").toString())){
                            if (resultMap.containsKey("result")) {
                                // On success the url is stored and the temp copy is deleted. On
                                // any failure the temp copy is left on disk.
                                uploadedImageUrls.put(file.getName(), resultMap.get("result").toString());
                                cropedFile.delete();
                                Tasks.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.showPreview(file);
                                    }
                                });
                                return;

                            }
                        }
                    }
                    Tasks.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.showFile(file);
                            LoggerUtil.d(result.toString());
                        }
                    });

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Example: text and image flags at 1 and voice at 0 give "1," + "3" = "1,3". Text alone gives
     * "1," trimmed to "1", and no flags give "". The image code is appended without a separator,
     * so there is nothing to trim when it comes last.
     */
    private String getReplyType() {

        StringBuilder sb = new StringBuilder();
        if (replyTextFlag == 1) {
            sb.append("1" + separator);
        }
        if (replyVoiceFlag == 1) {
            sb.append("2" + separator);
        }
        if (replyImageFlag == 1) {
            sb.append(3);
        }

        return trimSeparator(sb.toString());

    }

    /**
     * Null or empty input returns "". Otherwise exactly one trailing character is removed, which
     * matches the separator only while it is a single character.
     */
    private String trimSeparator(String replyType) {
        if (TextUtils.isEmpty(replyType)) {
            replyType = "";
        } else if (replyType.endsWith(separator)) {
            replyType = replyType.substring(0, replyType.length() - 1);
        }
        return replyType;
    }

    public void init() {
        // 初始化录音播放工具
        recordControl = RecordControl.getInstance();
        // Both listeners are registered on the instance returned by RecordControl.getInstance();
        // the volume listener forwards each progress value to the view.
        recordControl.setOnCompressListener(new RecordControl.OnCompressListener() {
            @Override
            public void onCompress(long time) {
                view.hideRetryButton();;
            }
        });
        recordControl.setOnVolumeListener(new RecordControl.OnVolumeListener() {
            @Override
            public void volume(int progress) {
                view.showProgress(progress);
            }
        });
        view.showCamera();
    }


    /**
     * 判断用户提交内容是否为空，如果为空，让用户输入
     */
    public boolean checkContent() {
        // The content checked here is whatever view.getFilePath() returns, the same value
        // publishWork sends as content.
        if (TextUtils.isEmpty(getContent())) {
            view.showMessage("请补充作业内容");
            view.hideLoading();
            return false;
        }
        return true;
    }

    public RecordControl getRecordControl() {
        return recordControl;
    }

    public String getContent() {
        return view.getFilePath();
    }


    public int getState() {
        return state;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public void stopActive(){
        // Playing or recording moves to STATE_RECORD_DONE, and every other state is left as is.
        // After the first branch the state is no longer STATE_RECORD, so at most one transition
        // happens.
        if (state == WorkPublishPresenter.STATE_PLAY) {
            setState(WorkPublishPresenter.STATE_RECORD_DONE);;
        }
        if (state == WorkPublishPresenter.STATE_RECORD) {
            setState(WorkPublishPresenter.STATE_RECORD_DONE);
        }
    }

    public boolean isInputEmpty(){
        // && binds tighter than ||, so this is (no text and no audio and no images) or published.
        // After a successful publish it is true whatever the input holds.
        return (TextUtils.isEmpty(getContent()) && audioFile==null && !CollectionUtils.isNotEmpty(selectedFiles) || published);
    }
}
