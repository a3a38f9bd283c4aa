/*
 * Runs the upload-and-submit step for the application's current homework case. When students are
 * already loaded, loadStudents starts a static 2-second CountDownTimer whose finish calls
 * checkUploadProgress, and that method restarts the timer until every image reports status 2.
 * checkStatusBeforeSubmit looks at image statuses and either shows a reminder or calls submitAll.
 * submitAll uploads the pending images as one stream and, only after all of them complete, sends
 * the final submitWork request. resume, pause and destroy start, cancel and clear the shared
 * timer; setView should come first, because several callbacks use view without checking it.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.net.jpush.GoToActivityHandler;
import net.alvinor.teacher.clean.domain.HomeworkStudentManager;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.view.UploadView;

/**
 * @descrition 批改作业提交界面PC层
 */
public class HomeworkSubmitPresenter implements Presenter {
    UploadView view;

    HomeworkStudentManager homeworkCase;

    List<HomeworkStudentBean> studentList;

    TeacherApplication application;

    /**
     * Static, so one timer is shared by every instance. destroy sets it to null, which also ends
     * the polling loop in checkUploadProgress.
     */
    private static CountDownTimer countDownTimer;

    public HomeworkSubmitPresenter(TeacherApplication application) {
        this.application = application;
        // The case is read once here, and every later call works on this same object.
        homeworkCase = application.getCurrentlyHomeworkCase();
        // 清理错误图片的通知
        try {
            // Any exception here, such as a null case, is caught and printed so that the presenter
            // is still built.
            new GoToActivityHandler().removeJPushPos(homeworkCase.getHomework().getWorkId(), "errimg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setView(UploadView view) {
        this.view = view;
    }

    public void loadStudents() {
        if (view != null) view.showLoading();
        try {
            // An empty student list starts a fetch; otherwise the cached filled list is used and
            // polling starts.
            if (CollectionUtils.isEmpty(homeworkCase.getStudents())) {
                homeworkCase.loadStudents(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                            studentList = homeworkCase.getFilledStudents();
                            view.updateStudentList();
                        }
                    }

                    private void handleResult(Boolean result) {
                        if (view != null) {
                            view.hideLoading();
                            // onNext updates studentList only when getFilledStudents is empty.
                            // onComplete sets it from getFilledStudents in every case once the
                            // load ends.
                            if (CollectionUtils.isEmpty(homeworkCase.getFilledStudents())) {
                                studentList = homeworkCase.getFilledStudents();
                                view.updateStudentList();
                            }
                        }
                    }
                });
            } else {
                // Here the timer runs for 2 s with 1 s ticks that do nothing. Its onFinish calls
                // checkUploadProgress, which restarts this same timer, so the two form a polling
                // loop.
                studentList = homeworkCase.getFilledStudents();

                /** S 启动倒计时，开始2秒的检测轮询 **/
                countDownTimer = new CountDownTimer(2 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        checkUploadProgress();
                    }
                }.start();

                /** E 启动倒计时，开始2秒的检测轮询 **/
            }

        } catch (Exception e) {
            // Only a null homeworkCase is reported; other exceptions caught here are dropped
            // without a message.
            if (homeworkCase == null) {
                view.showMessage("数据出错！");
                if (view != null) view.hideLoading();
                e.printStackTrace();
            }
        }
    }

    /**
     * 检测依次作业的上传状态，通过倒计时器，如果未传完则继续检测状态，直到全部传完为止
     */
    private void checkUploadProgress() {
        /** S 刷新上传状态 **/
        homeworkCase.refreshImageStatus(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                handleResult(value);
            }

            // A true result redraws the list. Any image whose status is not 2 restarts the timer
            // and returns early; if every image is 2 the timer is cancelled; an empty studentList
            // also restarts it. For example, statuses 2, 2, 101 restart at the third image, while
            // 2, 2, 2 cancel.
            private void handleResult(Boolean result) {
                if (result) view.updateStudentList();
                // A null timer means destroy has run, so no further check is scheduled.
                if (countDownTimer != null) {
                    if (CollectionUtils.isNotEmpty(studentList)) {
                        for (HomeworkStudentBean studentBean : studentList) {
                            for (HomeworkImageBean imageBean : studentBean.getZyStupicList()) {
                                if (imageBean.getStatus() != 2) {
                                    countDownTimer.start(); // 检测未完，开启下一阶段检测
                                    return;
                                }
                            }
                        }
                        countDownTimer.cancel(); // 全部传完，取消检测
                    }else {
                        countDownTimer.start(); // 检测未完，开启下一阶段检测
                    }
                } // 定时器为Null，不再检测
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
                if (view != null) view.hideLoading();
            }

            @Override
            public void onComplete() {
                if (view != null) view.hideLoading();
            }
        }, homeworkCase.getHomework().getClassId(), null, "");
        /** E 刷新上传状态 **/
    }

    @Deprecated
    public List<HomeworkStudentBean> getHomeworkStudents() {
        // Returns the case's raw student list, whereas getStudentList returns the filled list
        // cached by loadStudents.
        return homeworkCase.getStudents();
    }

    public List<HomeworkStudentBean> getStudentList() {
        return studentList;
    }

    /**
     * 开启提交进度
     */
    public void submitAll() {
        application.subscribe(Observable.create(new ObservableOnSubscribe<HomeworkStudentBean>() {
            @Override
            public void subscribe(ObservableEmitter<HomeworkStudentBean> e) throws Exception {
                // Emits each student in turn, and any exception while looping, such as a null
                // studentList, becomes an error. RxJava's create emitter ignores the onComplete in
                // finally once onError has fired.
                try {
                    for (HomeworkStudentBean student : studentList) {
                        e.onNext(student);
                    }
                } catch (Exception exception) {
                    e.onError(new NullPointerException("HomeworkStudentBean NULL！"));
                } finally {
                    e.onComplete();
                }
            }
        }).flatMap(new Function<HomeworkStudentBean, ObservableSource<HomeworkImageBean>>() {
            // Each student expands into its pending images through getPendingImages, and flatMap
            // merges these, so uploads for different students may interleave.
            @Override
            public ObservableSource<HomeworkImageBean> apply(@NonNull HomeworkStudentBean student) throws Exception {
                return student != null ? getPendingImages(student) : Observable.error(new NullPointerException("HomeworkImageBean 不能为空！"));
            }
        }).flatMap(new Function<HomeworkImageBean, Observable<Boolean>>() {
            // Each pending image becomes one uploadImage call. The Boolean results are not used;
            // only whether the whole stream completes matters.
            @Override
            public Observable<Boolean> apply(@NonNull HomeworkImageBean image) throws Exception {
                return image != null ? homeworkCase.uploadImage(image) : Observable.error(new NullPointerException("学号：" + image.getStudentId() + "\n作业是否有添加/重拍？"));
            }
        }), new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                handleResult(value);
            }

            private void handleResult(Boolean result) {
            }

            @Override
            public void onError(Throwable e) {
                LoggerUtil.d("提交出错！" + e.getMessage());
                if (view != null) {
                    view.hideLoading();
                    view.showMessage("提交出错" + e.getMessage());
                }
            }

            // Runs only after every upload has finished without error; any upload failure goes to
            // onError, and the work is not submitted.
            @Override
            public void onComplete() {
                /** 提交作业给后台，完成作业提交 */
                HomeworkBean homework = homeworkCase.getHomework();
                application.subscribe(application.getTeacherAPI().submitWork(homework.getWorkId(), homework.getClassId(), homeworkCase.getStudentIdsJson()), new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        // 移除错误图片的通知
                        new GoToActivityHandler().removeJPushPos(homeworkCase.getHomework().getWorkId(), "errimg");
                        // Removing the notification, releasing the case, showing the dialog and
                        // posting finish_homework all happen only on a successful submit response.
                        homeworkCase.release();
                        view.hideLoading();
                        view.showUpLoadCompletaDialog();
                        EventBusControl.post("finish_homework");
                        LoggerUtil.d("全部照片提交完成！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.d("提交出错！" + e.getMessage());
                        if (view != null) {
                            view.hideLoading();
                            view.showMessage("提交出错" + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                /** 提交作业给后台，完成作业提交 */
            }
        });
    }

    public Observable<HomeworkImageBean> getPendingImages(final HomeworkStudentBean student) {
        return Observable.create(new ObservableOnSubscribe<HomeworkImageBean>() {

            @Override
            public void subscribe(ObservableEmitter<HomeworkImageBean> e) throws Exception {
                try {
                    // Only images marked isAddImage with status 101 or 103 are emitted. For
                    // example, statuses 101, 2, 103 emit the first and third. A null list emits
                    // nothing and completes.
                    ArrayList<HomeworkImageBean> images = student.getZyStupicList();
                    if (images != null) {
                        for (HomeworkImageBean image : images) {
                            if (image.isAddImage()
                                    && (image.getStatus() == 101
                                    || image.getStatus() == 103)) {
                                e.onNext(image);
                            }
                        }
                    }
                } catch (Exception exception) {
                    e.onError(exception);
                    exception.printStackTrace();
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    public void uploadImage(final HomeworkImageBean image) {
        // Uploads a single image. On success it sets the parent student's flag to 1 and posts an
        // update event targeted at HWInfoActivity.
        application.subscribe(homeworkCase.uploadImage(image), new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean value) {
                handleResult(value);
            }

            private void handleResult(Boolean result) {

                if (image.getPrentStudent() != null) {
                    image.getPrentStudent().setFlag(1);
                }

                EventBusControl.post(new BaseEvent("HWInfoActivity", BaseEvent.EventAction.UPADTE));
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage("" + e.getMessage());
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 在提交前检车所有作业，针对错误、未削优进行处理，成功才能提交
     */
    public void checkStatusBeforeSubmit() {
        // Gathers every image status into a set and checks them in priority order: 100 first, then
        // any of 101, 102, 103, 0 or 1 as reminder 102, then 3; submitAll runs only when none of
        // these is present. For example, {2, 3, 101} gives reminder 102, because that check comes
        // before 3.
        List<Integer> statusList = new ArrayList<>();
        for (HomeworkStudentBean student : studentList) {
            for (HomeworkImageBean image : student.getZyStupicList()) {
                statusList.add(image.getStatus());
            }
        }

        Set<Integer> statusSet = new HashSet<>(statusList);
        if (statusSet.contains(100)) {
            if (view != null) view.showRemindDialog(100);
            view.hideLoading();

        } else if (statusSet.contains(101) ||
                statusSet.contains(102) ||
                statusSet.contains(103) ||
                statusSet.contains(0) ||
                statusSet.contains(1)) {
            if (view != null) view.showRemindDialog(102);
            view.hideLoading();
        } else if (statusSet.contains(3)) {
            if (view != null) view.showRemindDialog(3);
            view.hideLoading();
        } else {
            submitAll();
        }
    }

    /**
     * ****************************管理生命周期****************************
     */
    @Override
    public void resume() {
        // Restarts from a full 2 s. The timer is kept after a cancel, so resume starts a new check
        // cycle even when every upload has already finished.
        if (countDownTimer != null) countDownTimer.start();
    }

    @Override
    public void pause() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Setting it to null also stops checkUploadProgress from restarting it.
            countDownTimer = null;
        }
    }

    /**
     * ****************************管理生命周期****************************
     */
}
