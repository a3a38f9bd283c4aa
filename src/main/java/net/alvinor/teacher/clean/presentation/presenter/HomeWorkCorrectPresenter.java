/*
 * Drives the homework-correction screen. It downloads a student's answer images, cuts and joins
 * them into per-node and whole-answer images on disk, uploads the teacher's corrected image with a
 * score, and steps through the question kinds held by the shared QuestionListManager.
 * prepareAnswerImages runs downloadAnswerImages; once that completes, it merges images only when
 * the bean's trimmed image file does not decode, then asks the view to refresh its pager. Image
 * paths travel through the StudentAnswerQuesBean and its XyjsonBean and XyBean children, so
 * cropping, merging and the view all read the same path fields. It also posts EventBus REMOVE
 * events before opening other screens, keeps a zoom scale, and offers static helpers for three
 * permissions.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.cache.HomeWorkCache;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean.XyjsonBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean.XyjsonBean.XyBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.activity.DetailHWActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWQuesLookActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeTabActivity;
import net.alvinor.teacher.clean.presentation.view.NextStudentView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class HomeWorkCorrectPresenter implements Presenter {
    HomeWorkCache homeWorkCache;
    private QuestionListManager correctProcessCase;

    NextStudentView nextStudentView;
    //图片的缩放比例
    public float scale = 1.0f;

    /**
     * Cleared in destroy together with the cache and the view. The constructor, the downloads and
     * the upload all read it.
     */
    private TeacherApplication application = TeacherApplication.getInstance();

    public HomeWorkCorrectPresenter(NextStudentView view) {
        this.nextStudentView = view;
        homeWorkCache = new HomeWorkCache(application,application.getFileManager());
        correctProcessCase = application.getQuesCorrectProcessCase();
    }

    //下载学生答案集
    public void prepareAnswerImages(final StudentAnswerQuesBean bean) {
        // The view can already be null after destroy, so calls made from the async callbacks below
        // check it first.
        if (nextStudentView != null) {
            nextStudentView.showLoading();//loading提示
        }
        //下載圖片
        TeacherApplication.getInstance().subscribe(downloadAnswerImages(bean), new DisposableObserver() {

            // Download results are ignored; only completion or an error matters here.
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                if (nextStudentView != null) {
                    // On error the pager is not updated; the view only shows a fixed message and
                    // hides loading.
                    nextStudentView.showMessage("\u56fe\u7247\u83b7\u53d6\u5931\u8d25");
                    nextStudentView.hideLoading();
                }
            }

            @Override
            public void onComplete() {
                if (nextStudentView != null) {
                    // If the bean's trimmed path already decodes, the whole-answer image exists
                    // (kind "2" saves the downloaded picture there), so merging is skipped.
                    // Otherwise the region crops are joined per node first and then into one
                    // image.
                    if (BitmapFactory.decodeFile(bean.getTrimImgPath()) == null) {
                        //先切割再合并
                        mergeRegionImages(bean);
                        //再合并所有图片为一个图片
                        mergeAllImages(bean);
                    }

                    //更新viewpager,主要是试卷图片类型的和截图结果
                    nextStudentView.updateViewPager();
                }
            }
        });
    }

    //获取学生答案文件
    public Observable<Boolean> downloadAnswerImages(final StudentAnswerQuesBean bean) {
        // The returned Observable emits no values: it completes once every download has finished,
        // or fails with the first download error.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                List<Observable<Boolean>> downloads = new ArrayList<>();

                // Kind "2" is one full picture at imgUrl; any other kind is downloaded node by
                // node. getImgKind must not be null, because equals is called on it.
                if (bean.getImgKind().equals("2")) {

                    //完整图片下载和解析
                    Observable<Boolean> booleanObservable = application.getTeacherAPI().downPic(bean.getImgUrl()).
                            map(new Function<ResponseBody, Boolean>() {
                                @Override
                                public Boolean apply(ResponseBody body) throws Exception {
                                    Bitmap map = BitmapFactory.decodeStream(body.byteStream());

                                    if (map != null) {
                                        //将原图保存
                                        bean.setTrimImgPath(application.getCache().getUnpackCacheDir() + new Date().getTime() + ".jpg");
                                        ImageUtil.saveFile(map, new File(bean.getTrimImgPath()));
                                        // recycle, 避免内存溢出
                                        map.recycle();
                                    } else {
                                        // An undecodable body still returns true and completes the
                                        // stream, so the failure shows only as a message.
                                        nextStudentView.showMessage("\u56fe\u7247\u83b7\u53d6\u5931\u8d25");
                                    }
                                    body.close();
                                    //图片下载完成
                                    emitter.onComplete();
                                    return true;
                                }
                            });
                    downloads.add(booleanObservable);

                } else {
                    //非完整图片
                    Log.i("info", bean.toString() + "=====");
                    // Null nodes and empty URLs are skipped, so a bean whose nodes all lack URLs
                    // completes with nothing downloaded.
                    for (int i = 0; i < bean.getXyjson().size(); i++) {
                        XyjsonBean xyjsonBean = bean.getXyjson().get(i);
                        if (xyjsonBean != null) {
                            String url = xyjsonBean.getImgurl();
                            if (!StringUtil.isNullOrEmpty(url)) {
                                downloads.add(downloadRegionImage(xyjsonBean, url));
                            }
                        }
                    }
                }


                // merge subscribes to all downloads together and completes only after each of them
                // has completed. An empty list completes at once.
                try {
                    //所有图片下载完成以后
                    Observable.merge(downloads).subscribe(new DisposableObserver<Boolean>() {

                        @Override
                        public void onNext(Boolean isFinished) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("info", "\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25---" + e.toString());//可以考虑调用view的消息提示
                            // The first error from any download is passed on and ends the outer
                            // Observable.
                            emitter.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            //图片下载完成
                            emitter.onComplete();
                        }
                    });
                } catch (Exception e) {
                    // An exception thrown while subscribing to the merged stream also ends the
                    // outer Observable with that error.
                    emitter.onError(e);
                }

            }
        });
    }

    //下载图片并裁剪子区域图片
    private Observable<Boolean> downloadRegionImage(final XyjsonBean bean, String url) {

        // Each page is decoded, saved whole under a time-based name, and then cut into every
        // region listed for the node. The Boolean is always true; only a network error or an
        // exception thrown while saving fails the stream.
        return application.getTeacherAPI().downPic(url)
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody body) throws Exception {
                        Bitmap map = BitmapFactory.decodeStream(body.byteStream());

                        if (map != null) {
                            // 保存整张图
                            ImageUtil.saveFile(map, new File(application.getCache().getUnpackCacheDir() + new Date().getTime() + ".jpg"));
                            //裁剪子区域图片
                            cropRegions(map, bean);
                            // recycle, 避免内存溢出
                            map.recycle();
                        }
                        body.close();
                        return true;
                    }
                });
    }

    //裁剪子区域图片
    private void cropRegions(Bitmap map, XyjsonBean bean) {
        try {
            for (XyBean xyBean : bean.getXy()) {
                // A region that reaches past the right or bottom edge is clipped to it. On a
                // 1000-pixel-wide picture, x 800 and w 300 give a width of 1000 - 800 = 200.
                // Because the test is strict, x 700 with w 300 also takes the clipped branch,
                // which gives the same 300.
                boolean isWidth = (xyBean.getX() + xyBean.getW()) < map.getWidth();
                boolean isHeight = (xyBean.getY() + xyBean.getH()) < map.getHeight();
                int width = isWidth ? xyBean.getW() : map.getWidth() - xyBean.getX();
                int height = isHeight ? xyBean.getH() : map.getHeight() - xyBean.getY();

                // 将其原图剪切小图
                Bitmap b = Bitmap.createBitmap(map, xyBean.getX(), xyBean.getY(), width, height);
                if (b != null) {
                    // Each crop is written to the path already stored in its XyBean, and
                    // mergeRegionImages reads the crops back from those same paths.
                    ImageUtil.saveFile(b, new File(xyBean.getTrimImgPath()));
                    xyBean.setTrimImgPath(xyBean.getTrimImgPath());
                    // recycle, 避免内存溢出
                    b.recycle();
                }
            }
        } catch (IOException e) {
            // Because the try wraps the whole loop, a save failure is logged and the remaining
            // regions of this node are not cropped.
            Log.i("info", "\u5f02\u5e38");
        }


    }

    //将子区域图片合并成一个图片
    public void mergeRegionImages(StudentAnswerQuesBean bean) {

        // For each node, the crops that decode are combined in order by
        // ImageUtil.addBitmapTowToOne2, starting from null, and the result is saved to the node's
        // trimmed path. mergeAllImages then reads those node images.
        try {
            for (XyjsonBean xyjsonBean : bean.getXyjson()) {
                if (xyjsonBean == null) {
                    continue;
                }
                Bitmap bitmapOne = null;
                for (XyBean xyBean : xyjsonBean.getXy()) {
                    // A crop that does not decode is skipped. If none of a node's crops decode,
                    // bitmapOne is still null when it is saved.
                    Bitmap b = BitmapFactory.decodeFile(xyBean.getTrimImgPath());

                    if (b != null) {
                        //将大图合并成一个
                        bitmapOne = ImageUtil.addBitmapTowToOne2(bitmapOne, b);
                    }
                }
                //改图
                ImageUtil.saveFile(bitmapOne, new File(xyjsonBean.getTrimImgPath()));

            }


        } catch (Exception e) {
            // Any exception ends the loop, leaving later nodes unmerged; it is only printed.
            e.printStackTrace();
        }
    }

    //将所有节点图片合并成一个图片
    private void mergeAllImages(StudentAnswerQuesBean bean) {
        // Node images are combined in list order and written to the bean's trimmed path, the path
        // prepareAnswerImages tests. Nothing is written when none of them decode.
        try {
            Bitmap bitmapOne = null;
            for (XyjsonBean xyjsonBean : bean.getXyjson()) {
                if (xyjsonBean == null) {
                    continue;
                }
                Bitmap b = BitmapFactory.decodeFile(xyjsonBean.getTrimImgPath());
                if (b != null) {
                    //将大图合并成一个
                    bitmapOne = ImageUtil.addBitmapTowToOne2(bitmapOne, b);
                }
            }
            if (bitmapOne != null) {
                //改图
                ImageUtil.saveFile(bitmapOne, new File(bean.getTrimImgPath()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交作业结果
     *
     * @param resFile   上传的批改文件
     * @param score     学生得分
     * @param studentId 学生id
     * @param taskId    作业id
     */
    public void submitHomeworkResult(String stuHwId, final Bitmap resFile, float score, String ansRes, String studentId,
                                     String taskId, String resResId, String ansUrl) {
        try {
            // If the bitmap cannot be turned into bytes, the method returns silently: nothing is
            // uploaded and the view is not told.
            byte[] data = FileManager.getBytesFromBitmap(resFile);
            if (data == null) {
                return;
            }
            File FILE_PRIVATE_CACHE = TeacherApplication.getInstance().getFileManager().getPictureCache(application);

            //创建临时文件
            final String fileName = studentId + "_" + taskId + "_" + resResId;
            // The temporary file is named studentId_taskId_resResId.jpg in the picture cache, for
            // example s1_t2_r3.jpg. The same name is sent as the multipart file name under the
            // field payfile.
            final File imageFile = new File(FILE_PRIVATE_CACHE + "/" + fileName + ".jpg");
            ImageUtil.saveFile(resFile, imageFile);
            RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description stu homework modify result upload");
            RequestBody paramFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("payfile", studentId + "_" + taskId + "_" + resResId + ".jpg", paramFile);
            // The score and answer fields go as separate parameters beside the description and
            // image parts. The temporary file is deleted after a response and after an error.
            application.subscribe(application.getTeacherAPI().postStuHWResult(stuHwId, score, ansRes, studentId, taskId, resResId, ansUrl, description, multipartFile),

                    new Observer() {
                        Disposable disposable;

                        @Override
                        public void onNext(Object object) {
                            HttpResult<Object> result = (HttpResult<Object>) object;
                            if (result != null) {
                                // Only rtnCode 0 moves the view to the next student and recycles
                                // the submitted bitmap, so callers must not draw resFile after a
                                // successful upload.
                                if (result.getRtnCode() == 0) {
                                    if (nextStudentView != null) {
                                        nextStudentView.showMessage("\u5df2\u6279\u6539");
                                        nextStudentView.nextStudent();
                                    }

                                    if (resFile != null) {
                                        resFile.recycle();

                                    }

                                } else if (nextStudentView != null) {
                                    nextStudentView.showMessage(result.getMsg());
                                }
                                // A non-null result ends the subscription here; a null result
                                // skips this but still deletes the file below.
                                disposable.dispose();
                            }

                            if (imageFile.exists()) {
                                imageFile.delete();
                            }


                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (nextStudentView != null) {
                                nextStudentView.showMessage("\u63d0\u4ea4\u4f5c\u4e1a\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
                            }
                            if (imageFile.exists()) {
                                imageFile.delete();
                            }

                        }

                        @Override
                        public void onComplete() {
                            disposable = null;
                        }
                    });

        } catch (IOException e) {
            // An IOException from saving the bitmap is only printed, and nothing is sent.
            e.printStackTrace();
        }

    }


    public QuestionListManager getCorrectProcessCase() {
        return correctProcessCase;
    }

    // 获取下一题
    public QKindBean getNextQues(QKindBean quesBean) {
        // Returns the kind after quesBean and wraps from the last to the first: for [A, B, C], B
        // gives C and C gives A. It returns null when quesBean is not in the list (checked with
        // equals) or is its only entry.
        QKindBean bean = null;
        if (correctProcessCase.getKindList().contains(quesBean)) {
            int currentindex = correctProcessCase.getKindList().indexOf(quesBean);
            // 如果是最后一题，那么取第一题
            if (currentindex == correctProcessCase.getKindList().size() - 1) {
                // 只有一题时返回null
                if (currentindex != 0) {
                    bean = correctProcessCase.getKindList().get(0);
                }
            } else {
                bean = correctProcessCase.getKindList().get(currentindex + 1);
            }
        }

        return bean;
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * After this, callbacks that check nextStudentView for null stop touching the view.
     */
    @Override
    public void destroy() {
        // application is cleared too, so no download or upload may be started after destroy.
        application = null;
        homeWorkCache = null;
        nextStudentView = null;
    }

    /**
     * Direction 0 zooms out by 0.2 and direction 1 zooms in by 0.2. Any other value leaves the
     * scale unchanged but still applies it.
     */
    public void zoomView(int direction, View imageView) {
        switch (direction) {
            case 0:
                scale -= 0.2f;
                break;
            case 1:
                scale += 0.2f;
                break;
            default:
                break;
        }
        // A step that leaves the range 0.1 to 1.5 is undone and the view is not rescaled. From
        // 1.0, three zoom-ins give 1.2, 1.4 and then 1.6, which goes back to about 1.4. Zooming
        // out from 0.2 gives about 0.0, which goes back to 0.2.
        if (scale < 0.1 || scale > 1.5) {
            if (direction == 1) {
                scale -= 0.2;
            }
            if (direction == 0) {
                scale += 0.2;
            }
        } else {
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        }
    }

    /**
     * 打开详情
     */
    public void openDetailHW() {
        // 原来活动都要结束
        EventBusControl.post(new BaseEvent("DetailHWActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWAnserAnysisQueActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWMyModifyActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWCorrectProcessActivity", BaseEvent.EventAction.REMOVE));

        // Title and subtitle come from the shared QuestionListManager. The view must still be set,
        // because its context builds the intent and it starts the activity.
        String title = getCorrectProcessCase().getTitle();
        String subtitle = getCorrectProcessCase().getSubtitle();
        Intent intent = DetailHWActivity.getCallingIntent(nextStudentView.context(), title, subtitle);
        nextStudentView.startMActivity(intent);
    }

    /**
     * 打开查询题目activity
     */
    public void openQuesLook(QKindBean quesBean) {
        EventBusControl.post(new BaseEvent("HWQuesLookActivity", BaseEvent.EventAction.REMOVE));
        Intent intent = HWQuesLookActivity.getCallingIntent(nextStudentView.context(), quesBean);
        nextStudentView.startMActivity(intent);
    }

    /**
     * 打开教师首页FragmentPager
     */
    public void openHomeTab(int currentPager) {
        EventBusControl.post(new BaseEvent("DetailHWActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWAnserAnysisQueActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWMyModifyActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWCorrectProcessActivity", BaseEvent.EventAction.REMOVE));
        EventBusControl.post(new BaseEvent("HWQuesLookActivity", BaseEvent.EventAction.REMOVE));
        // Unlike the other events, this one also carries currentPager.
        EventBusControl.post(new BaseEvent("HOMETABACTIVITY_VERPAGER", BaseEvent.EventAction.REMOVE, currentPager));
        //启动教师首页
        Intent intent = HomeTabActivity.getCallingIntent(nextStudentView.context());
        nextStudentView.startMActivity(intent);
    }

    /**
     * Permission
     * 请求权限
     */
    public static void requestPermissions(Activity activity, Observer<Permission> disposableObserver) {

        // requestEach emits one Permission result per requested permission, so the observer
        // receives three results.
        new RxPermissions(activity)
                .requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(disposableObserver);
    }

    /**
     * Permission
     * 判断是否已被授权
     */
    public static boolean hasPermissions(Activity activity) {
        boolean p1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PERMISSION_GRANTED;
        boolean p2 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        boolean p3 = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        // True only when all three permissions are already granted; this method never asks for
        // them.
        return p1 && p2 && p3;
    }

}
