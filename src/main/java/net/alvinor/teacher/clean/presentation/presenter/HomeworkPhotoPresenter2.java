/*
 * Drives photo capture of homework pages, one student and page at a time, and fetches the class's
 * student list. savePhoto fills the current page's cache paths, marks the page as added and
 * advances the view at once. It then saves and compresses the image in the background and uploads
 * it through the HomeworkStudentManager, flagging the student and posting an event for each
 * emitted page. advancePage and the two search methods pick the next page or the next student who
 * is not finished and not flagged. setView and setCurrentStudent must be called before savePhoto,
 * advancePage or selectUnfilledPage, which all read them without checks.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.data.pojo.ScannerTailor;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.PreconditionUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.cache.HomeWorkCache;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentWrapperBean;
import net.alvinor.teacher.clean.data.javabean.ImageFileBean;
import net.alvinor.teacher.clean.domain.HomeworkStudentManager;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraActivity;
import net.alvinor.teacher.clean.presentation.view.HomeworkCorrectView;

public class HomeworkPhotoPresenter2 implements Presenter {
    TeacherApplication app;

    HomeworkStudentBean currentStudent;

    HomeWorkCache cache;

    /**
     * Shared homework state from the application; its student list is replaced each time the
     * student list is fetched.
     */
    HomeworkStudentManager homeworkCase;

    HomeworkCorrectView view;

    public HomeworkPhotoPresenter2(TeacherApplication app) {
        this.app = app;
        this.homeworkCase = app.getCurrentlyHomeworkCase();
        // The cache builds every path used for a photo: the raw file, the trim cache path and the
        // image path.
        cache = new HomeWorkCache(app, app.getFileManager());
    }

    public void setView(HomeworkCorrectView view) {
        this.view = view;
    }

    /**
     * The catch only covers exceptions thrown while starting the request; network errors arrive
     * later through the observer.
     */
    public void refreshStudents() throws Exception {
        try {
            fetchStudentList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Picks the first page without an image, unless it is already current, in which case the loop
     * moves on to the next unfilled page. For example, with pages A (filled), B (unfilled,
     * current) and C (unfilled), C is selected; the view updates only when the page changes.
     */
    public void selectUnfilledPage() {
        for (HomeworkImageBean page : currentStudent.getZyStupicList()) {
            if (!page.isAddImage()) {
                //找到一页没有图片的.
                if (currentStudent.getCurrentPageNo() != page) {
                    currentStudent.setCurrentPageNo(page);
                    view.update();
                    break;
                }
            }
        }
    }
    /**
     * Synchronized so that two camera callbacks cannot fill and advance the same page at once.
     */
    public synchronized void savePhoto(byte[] data) {
        if (currentStudent == null) {
            ToastControl.showToast(app, "没有当前学生数据");
            return;
        }
        final ImageFileBean imageFile = new ImageFileBean(currentStudent.getNewImageName(), data);

        final HomeworkImageBean page = currentStudent.getCurrentPageNo();
        // A page without a parent student is not saved; the photo is dropped and capture moves on.
        if (page.getPrentStudent() == null) {
            advancePage();
            return;
        }
        // The student's image path and the scanner's enhance path get the same cache path, so the
        // compressed output lands where the student's image path points.
        page.getPrentStudent().setImagePath(cache.getImagePath(imageFile));
        final ScannerTailor scannerTailor = page.getScannerTailor();
        scannerTailor.setFileName(imageFile.getName());
        scannerTailor.setTrimPath(cache.getHWTrimCachePath(imageFile));
        scannerTailor.setEnhancePath(cache.getImagePath(imageFile));
        // Marked as added before the save finishes, so later page and student searches treat the
        // page as filled at once.
        page.setAddImage(true);

        LoggerUtil.d("数据预处理用时："+(System.currentTimeMillis()- HWCameraActivity.startTime));

        // The view advances before the background save starts, so the next photo can be taken
        // without waiting for disk or network.
        advancePage();


            // flatMap starts the upload only after savePageImage emits the page, so a failed save
            // skips the upload and reaches onError.
            app.subscribe(
                            savePageImage(page, imageFile)//保存图片
                                    .flatMap((Object  pageTemp) -> {
                                        return uploadPage(page, imageFile);
                                    })
                            , new io.reactivex.observers.DisposableObserver() {
                                @Override
                                public void onNext(Object o) {
                                    handleSaved((HomeworkImageBean)o);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (view != null) {
                                        view.showMessage(e.getMessage());
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }

                                public void handleSaved(HomeworkImageBean page2) {
                                    if (page2 != null && page2.getPrentStudent() != null) {
                                        // Flag 1 makes findNextStudent and findPendingStudent skip
                                        // this student.
                                        page2.getPrentStudent().setFlag(1);
                                    }
                                    EventBusControl.post(new BaseEvent("HWInfoActivity", BaseEvent.EventAction.UPADTE));
                                }

                            });


    }
    /**
     * Stays on the same student while nextPage reports another page; otherwise it looks for
     * another student. For example, with S0 done, S1 current, S2 flagged and S3 pending,
     * findNextStudent reaches S2, sees the flag and returns S3 from findPendingStudent(2). The
     * presenter's currentStudent field is not reassigned here; only the view is told.
     */
    public void advancePage() {
        if (currentStudent.nextPage()) {
            view.setCurrentStudent(currentStudent);
        } else {
            //切换学生
            HomeworkStudentBean nextStudent = findNextStudent();
            // Set after findNextStudent runs but before the findPendingStudent(0) calls, so those
            // calls do not return the student just finished.
            currentStudent.setTakePhotoFinish(true);
            if (nextStudent != null) {
                if (findPendingStudent(0) != null) {
                    view.setCurrentStudent(nextStudent);
                } else {
                    view.showFinishPage();
                }
            } else {
                //再从前面寻找一遍,看是否还存在待拍照的学生.
                nextStudent = findPendingStudent(0);
                if (nextStudent != null) {
                    view.setCurrentStudent(nextStudent);
                } else {
                    view.showFinishPage();
                }
            }
        }

    }

    /**
     * Wraps the manager's upload in an Observable that emits the page itself; the Boolean from the
     * upload is not checked, so downstream receives the page for either value.
     */
    private Observable<HomeworkImageBean> uploadPage(HomeworkImageBean page, ImageFileBean imageFile) {
        return Observable.create(new ObservableOnSubscribe<HomeworkImageBean>() {
            public void subscribe(ObservableEmitter<HomeworkImageBean> emitter) throws Exception {

                app.subscribe(
                                homeworkCase.uploadImage(page),
                                new io.reactivex.observers.DisposableObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleUploaded((Boolean) o);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        emitter.onComplete();
                                    }

                                    public void handleUploaded(Boolean ok) {
                                        emitter.onNext(page);
                                    }

                                });
            }
        });

    }
    /**
     * Writes the raw bytes to the homework file, then loads the image from the scanner's original
     * trim path and compresses it into the enhance path.
     */
    private Observable<HomeworkImageBean> savePageImage(HomeworkImageBean page, ImageFileBean imageFile) {
        return Observable.create(new ObservableOnSubscribe<HomeworkImageBean>() {
            public void subscribe(ObservableEmitter<HomeworkImageBean> emitter)
                    throws Exception {

                try {
                    cache.saveImageData(cache.getHWFile(imageFile)
                            .getAbsolutePath(), imageFile.getImageData());

                    String imagePath = page.getScannerTailor().getmOriTrimImagePath();
                    Bitmap bitmap = ImageUtil.getOriginalImage(imagePath);
                    ImageUtil.compressPic(bitmap, page.getScannerTailor().getEnhancePath());

                    // The bitmap is recycled as soon as it is compressed to free its pixel memory.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    LoggerUtil.d("保存/压缩用时："+(System.currentTimeMillis()- HWCameraActivity.startTime));

                    emitter.onNext(page);

                } catch (Exception e) {
                    // After onError the emitter is terminated, so the onComplete that follows has
                    // no effect.
                    emitter.onError(e);
                    e.printStackTrace();
                }
                emitter.onComplete();
            }
        });
    }


    /**
     * 函数功能： 从当前学生列表是获取下一个学生.
     */
    private HomeworkStudentBean findNextStudent() {
        // Matches by identity. Returns null if the current student is last or not in the list. If
        // the next student is finished or flagged, the search continues from the next student's
        // index.
        for (int i = 0; i < homeworkCase.getStudents().size(); i++) {
            if (homeworkCase.getStudents().get(i) == currentStudent) {
                if (i + 1 < homeworkCase.getStudents().size()) {
                    HomeworkStudentBean nextStudent = homeworkCase.getStudents().get(i + 1);//获得下一个学生.
                    if (nextStudent.isTakePhotoFinish() || nextStudent.getFlag() == 1) {
                        nextStudent = findPendingStudent(i + 1);
                    }
                    return nextStudent;
                }
                break;
            }
        }
        return null;
    }

    /**
     * 函数功能：从前面查找一个待拍摄的学生(包括自身)
     */
    public HomeworkStudentBean findPendingStudent(int from) {
        // The start index is inclusive; returns the first student who is neither finished nor
        // flagged, or null.
        for (int i = from; i < homeworkCase.getStudents().size(); i++) {
            if (i < homeworkCase.getStudents().size()) {
                HomeworkStudentBean st = homeworkCase.getStudents().get(i);
                if (!st.isTakePhotoFinish() && st.getFlag() != 1) {
                    return st;// 直到找到学生
                }
            }
        }
        return null;
    }


    private void fetchStudentList() {
        String classId = homeworkCase.getHomework().getClassId();
        String hmkId = homeworkCase.getHomework().getWorkId();

        // The request sends the "getstudent" action with the homework id, class id and app
        // version.
        app.subscribe(app.getTeacherAPI().homework("getstudent", hmkId, classId, SystemUtil.getAppVersion(app)), new Observer() {
            Disposable disposable;

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<HomeworkStudentWrapperBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                    view.updateStudentList();
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            public void handleResult(HttpResult<HomeworkStudentWrapperBean> resp) {
                // Without a student list in bizData nothing happens: the view is not refreshed and
                // the subscription is not disposed here.
                if (resp.getBizData() != null && !CollectionUtils.isEmpty(resp.getBizData().studentList)) {
                    for (HomeworkStudentBean st : resp.getBizData().studentList) {
                        // Runs on every iteration with the same value, so the alias ends up set
                        // once there is at least one student.
                        homeworkCase.getHomework().setAlias(resp.getBizData().alias);
                        // Every student points at the same homework object, so the alias is
                        // visible through each of them.
                        st.setHomework(homeworkCase.getHomework());
                    }
                    homeworkCase.setStudents(resp.getBizData().studentList);
                   // The status refresh gets the class id and null; each emitted value refreshes
                   // the student list, and true also updates the page-number label.
                   homeworkCase.refreshImageStatus(new io.reactivex.observers.DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleFlag((Boolean) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.showMessage(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                       public void handleFlag(Boolean flag) {
                            if (flag) {
                                refreshHomeworkPageNo();
                            }
                           if (view != null) {
                               view.updateStudentList();
                           }
                       }

                    },homeworkCase.getHomework().getClassId(),null);
                    disposable.dispose();
                }
            }
        });
    }

    private void refreshHomeworkPageNo() {
        PreconditionUtil.checkNotNull(homeworkCase);
        if (!StringUtil.isNullOrEmpty(homeworkCase.getHomework().getAlias())) {
            // The alias is shown through toString only when it is neither null nor empty.
            view.updateHomeworkPageNo(homeworkCase.getHomework().getAlias().toString());
        }
    }

    @Override
    public void resume() {

    }




    @Override
    public void pause() {

    }
    public List<HomeworkStudentBean> getStudentList() {
        // Returns a new empty list when there is no homework case.
        return homeworkCase != null ? homeworkCase.getStudents() : new ArrayList();
    }
    public void setCurrentStudent(HomeworkStudentBean currentStudent) {
        this.currentStudent = currentStudent;
    }

    public boolean isCurrentStudent(HomeworkStudentBean student) {
        return currentStudent == student;
    }
    public HomeworkStudentBean getCurrentStudent() {
        return currentStudent;
    }
    public void exit() {
        // Finishes directly when no student has filled pages; otherwise asks for confirmation
        // first.
        if (CollectionUtils.isEmpty(homeworkCase.getFilledStudents())) {
            view.onFinish();
        } else {
            view.showExitDialog();
        }

    }

    public HomeworkStudentManager getHomeworkCase() {
        return homeworkCase;
    }

    @Override
    public void destroy() {
        // The callbacks that check view for null skip their UI work after this.
        view = null;
        cache = null;
        app = null;

    }
}
