/*
 * Loads a lesson's question detail, removes a lesson note and changes an incorrect-state flag
 * through the teacher API, and reports each outcome to an IncorrectStateView. Each request goes
 * through TeacherApplication.subscribe with an anonymous Observer. That Observer keeps the
 * Disposable from onSubscribe and passes onNext to its own handleResult. The loaded detail is
 * cached in lessonDetail and read back through getLessonDetail. destroy clears both the cached
 * detail and the application reference, so no request method may be called after it.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWLessDetailBean;
import net.alvinor.teacher.clean.presentation.view.IncorrectStateView;

public class LessonDetailPresenter implements Presenter {
    private HWLessDetailBean lessonDetail;
    private IncorrectStateView view;
    private TeacherApplication teacherApp;
    public LessonDetailPresenter(IncorrectStateView view1) {
        this.view = view1;
        this.teacherApp = TeacherApplication.getInstance();
    }

    /**
     * 获取课程题目信息
     * @param lessonId
     */
    public void loadLessonDetail(String lessonId){
        // Loading is shown only here. It is hidden on error, on empty data, or after a non-null
        // detail is stored, each time only if view is set.
        if(view!=null){
            view.showLoading();
        }
        teacherApp.subscribe(teacherApp.getTeacherAPI().getLessonQuesDetail(lessonId), new Observer<HttpResult<HWLessDetailBean>>() {
            Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;

            }

            @Override
            public void onNext(HttpResult<HWLessDetailBean> result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                if(view!=null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {
                disposable=null;
            }
            public void  handleResult(HttpResult<HWLessDetailBean> result){
                // A non-zero return code only shows the server message. The body is still read
                // below, so a reply that carries data is stored and shown anyway.
                if(result.getRtnCode()!=0){
                    view.showMessage(result.getMsg());
                }
                HWLessDetailBean detail=result.getBizData();
                if(detail!=null){
                   // The detail is stored before showIncorrectList, so getLessonDetail already
                   // returns it while the view updates.
                   setLessonDetail(detail);
                    if(view!=null) {
                        view.showIncorrectList();
                        view.hideLoading();
                        // The subscription is disposed here only when a view is attached;
                        // otherwise it ends through onComplete.
                        disposable.dispose();
                    }

                }else{
                   if (view!=null) {
                       view.hideLoading();
                       view.showMessage("获取数据为空");
                   }
                }
            }
        });
    }

    /**
     * 取消课程笔记
     * @param lessonId
     * @param questionId
     */
    public void removeLessonNote(String lessonId,String questionId){
        // Calls addOrCancelLessonNote with 0 as its third argument; a zero return code hides the
        // incorrect list.
        teacherApp.subscribe(teacherApp.getTeacherAPI().addOrCancelLessonNote(lessonId,questionId,0), new Observer<HttpResult<ArrayList<Object>>>() {
            Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }
            @Override
            public void onNext(HttpResult<ArrayList<Object>> result) {
                handleResult(result);
            }
            @Override
            public void onError(Throwable e) {
                view.showMessage("移除失败");
            }

            @Override
            public void onComplete() {
                disposable=null;
            }
            public void handleResult(HttpResult<ArrayList<Object>> result){
                // Success hides the list and any other code shows the server message; the
                // subscription is disposed in both cases.
                if(result.getRtnCode()==0){
                    if(view!=null){
                        view.hideIncorrectList();
                    }
                }else{
                    view.showMessage(result.getMsg());
                }
                disposable.dispose();
            }
        });

    }
    public HWLessDetailBean getLessonDetail() {
        return lessonDetail;
    }

    public void setLessonDetail(HWLessDetailBean lessonDetail) {
        this.lessonDetail = lessonDetail;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // With teacherApp cleared, a later load, remove or mark call fails with a
        // NullPointerException at teacherApp.subscribe.
        lessonDetail=null;
        teacherApp=null;
    }

    /**
     * 修改易错状态
     */
    public void markIncorrect(String lessonId) {
        // Only a zero return code reaches the view, through updateIncorrectState. A non-zero code
        // produces no feedback, and a failed request shows the string resource message.
        teacherApp.subscribe(teacherApp.getTeacherAPI().modifyIncorrect(lessonId), new Observer<HttpResult<Object>>() {
            Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(HttpResult<Object> result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                if(view!=null)
                    view.showMessage(TeacherApplication.getInstance().getString(R.string.send_incorrent_question));
            }
            @Override
            public void onComplete() {
                disposable=null;
            }
            public void handleResult(HttpResult<Object> result){
                if(result.getRtnCode()==0){
                    if(view!=null){
                        view.updateIncorrectState();
                        disposable.dispose();
                    }
                }
            }

        });
    }

}
