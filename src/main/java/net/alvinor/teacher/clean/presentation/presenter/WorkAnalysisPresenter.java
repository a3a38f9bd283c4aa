/*
 * Loads the question analysis for one work and class, converts it into parent question beans and
 * signals the view with showHint. The server data arrives as generic maps, so it is written back
 * to JSON and parsed again as a typed list. submitParentQuestions then passes that list to the
 * shared QuestionListManager, so it should run only after a successful load. destroy disposes any
 * running load, resets the manager and drops every reference.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ParentQuestionBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.HintView;

/**
 * 批改页逻辑请求处理
 */

public class WorkAnalysisPresenter implements Presenter {

    /**
     * Taken from the application in the constructor and reset in destroy.
     */
    private QuestionListManager correctProcessCase;
    private TeacherApplication teacherApp = TeacherApplication.getInstance();
    HintView view;
    private ArrayList<ParentQuestionBean> parentQuestions;
    /**
     * Kept outside the observer so destroy can dispose a load that has not finished.
     */
    private Disposable loadDisposable;

    public WorkAnalysisPresenter(HintView view) {
        this.view = view;
        correctProcessCase = teacherApp.getQuesCorrectProcessCase();
    }

    /**
     * 加载试卷信息
     */
    public void loadWorkAnalysis(String workId, String classId) {
        Observable<HttpResult<List<LinkedTreeMap>>> observable = TeacherApplication.getInstance().getTeacherAPI().getWorkQAnalysis(workId, classId);
        teacherApp.subscribe(observable, new Observer() {
            Disposable disposable;

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }


            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<List<LinkedTreeMap>>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                loadDisposable = d;
            }

            @Override
            public void onComplete() {
                disposable = null;
            }


            private void handleResult(HttpResult<List<LinkedTreeMap>> on) {
                if (on.getRtnCode() != 0) {
                    view.showMessage(on.getMsg());
                } else {
                    if (on != null && on.getBizData() != null) {
                        if (view != null) {
                            // Converting the maps to JSON and back turns them into
                            // ParentQuestionBean objects; the result replaces any earlier list.
                            parentQuestions = (ArrayList<ParentQuestionBean>) new Gson().fromJson(GsonUtils.toJson(on.getBizData()),
                                    new TypeToken<List<ParentQuestionBean>>() {
                                    }.getType());
                            if (view != null) {
                                view.showHint();
                            }
                        }
                    }
                    // The subscription is disposed right after a successful result is handled.
                    disposable.dispose();

                }
            }
        });
    }

    public QuestionListManager getCorrectProcessCase() {
        return correctProcessCase;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        teacherApp = null;
        parentQuestions = null;
        // The shared manager is reset before the reference is dropped; submitParentQuestions
        // cannot be used after this.
        correctProcessCase.reset();
        correctProcessCase = null;
    }

    public ArrayList<ParentQuestionBean> getParentQuestions() {
        return parentQuestions;
    }

    public void submitParentQuestions() {
        // Hands the latest loaded list to the manager; before any successful load this list is
        // null.
        correctProcessCase.loadParentQuestions(parentQuestions);
    }


}
