/*
 * Drives the screen for one page of one student's homework. The constructor resolves the student
 * and page from the application's current homework manager and marks that page as the student's
 * current one. refresh shows the page alias and student number, and saveImage replaces the page's
 * image. That replacement first writes the bytes to the homework cache, then records the new file
 * name and cache paths on the page, compresses the trimmed image into the enhance path, and
 * uploads the page. destroy clears every reference, which is why the upload observer checks the
 * view for null.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.cache.HomeWorkCache;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.ImageFileBean;
import net.alvinor.teacher.clean.domain.HomeworkStudentManager;
import net.alvinor.teacher.clean.presentation.view.HomeworkPhotoView;

/**
 * 管理 单个图片浏览器，单个作业为提交的总管理者
 */
public class HomeworkImagePresenter implements Presenter {
    HomeworkPhotoView view;
    TeacherApplication application;
    /**
     * Shared manager held by the application; used to look up the student here and to upload the
     * page in saveImage.
     */
    HomeworkStudentManager homeworkCase;
    HomeWorkCache cache;

    HomeworkStudentBean studentBean;

    HomeworkImageBean imageBean;

    public HomeworkImagePresenter(HomeworkPhotoView view, TeacherApplication application, String studentNo, String pageNo) {
        this.view = view;
        this.application = application;
        homeworkCase = application.getCurrentlyHomeworkCase();
        cache = new HomeWorkCache(application, application.getFileManager());

        // The student and page lookups are used without null checks, so the given student and page
        // numbers must exist in the current homework.
        studentBean = homeworkCase.findByStuno(studentNo);
        imageBean = studentBean.getHWImage(pageNo);
        // Makes this page the student's current page before anything is shown or saved.
        studentBean.setCurrentPageNo(imageBean);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // A save that is still running can finish after this, which is why the observer in
        // saveImage tests view before using it.
        view = null;
        application = null;
        cache = null;
        homeworkCase = null;

        studentBean = null;
        imageBean = null;
    }

    public void setView(HomeworkPhotoView view) {
    }


    /**
     * 显示要修改的作业
     */
    public void refresh() {
        showHomeworkInfo();
    }


    /**
     * 显示学生作业信息
     */
    private void showHomeworkInfo() {
        //显示页号， 学号
        view.updateHomeworkPageNo(imageBean.getAlias());
        // The page alias is what the view shows as the page number, next to the student number.
        view.updateHomeworkStudentNo(studentBean.getStuno());
    }


    /**
     * 上传作业图片 ，将加入本地，并上传到服务器.
     * 拿着裁切后的结果 图片 缓存路径重新进行一次画质增强 处理， 保存到缓存目录下
     * 维护imagePath ,和裁切后路径
     *
     * @param file
     */
    public void saveImage(byte[] file) {
        // Null or empty bytes are rejected before anything is written to the cache.
        if (file == null || file.length == 0) {
            view.showMessage("图片保存失败");
            return;
        }

        //拿着裁切路径，在进行一次增强，
        ImageFileBean imageFile = new ImageFileBean(studentBean.getNewImageName(), file);
        // flatMap chains the upload behind the cache write, so the upload starts only after the
        // save has emitted its result.
        application.subscribe(cache.saveImage(imageFile).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean result) throws Exception {
                        Observable<Boolean> uploadImageResult;

                        if (result) {
                            // 保存图片成功
                            imageBean.getScannerTailor().setFileName(imageFile.getName());
                            studentBean.setImagePath(cache.getImagePath(imageFile));
                            imageBean.getScannerTailor().setTrimPath(cache.getHWTrimCachePath(imageFile));
                            imageBean.getScannerTailor().setEnhancePath(cache.getHWEnhancePath(imageFile));
                            // 重新修改该作业状态为已上传
                            imageBean.setAddImage(true);

                            // The trimmed source image is compressed into the enhance path, and
                            // then the bitmap is recycled to release its memory right away.
                            Bitmap bitmap = ImageUtil.getOriginalImage(imageBean.getScannerTailor().getmOriTrimImagePath());
                            ImageUtil.compressPic(bitmap,imageBean.getScannerTailor().getEnhancePath());
                            if(!bitmap.isRecycled())
                            {
                                bitmap.recycle();
                            }
                            uploadImageResult = homeworkCase.uploadImage(imageBean);

                        } else {
                            // 保存原图失败
                            uploadImageResult = Observable.error(new NullPointerException("保存原图失败"));
                        }
                        return uploadImageResult;
                    }

                }
            ), new Observer<Boolean>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    LoggerUtil.d("onSubscribe");
                }

                @Override
                public void onNext(Boolean result) {
                    // Success ends the retake and hides loading, but only while the presenter has
                    // not been destroyed.
                    if (view != null) {
                        view.reTakePhotoFinish();
                        view.hideLoading();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view != null) {
                        view.showMessage(throwable.getMessage());
                        view.hideLoading();
                    }
                }

                @Override
                public void onComplete() {
                }
            }
        );
    }

    public HomeworkImageBean getImageBean() {
        return imageBean;
    }

}
