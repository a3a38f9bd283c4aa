/*
 * Loads the parent questions for a homework and class from the teacher API, converts the loosely
 * typed response into ParentQuestionBean objects and tells the view to show them; saveQuestions
 * then hands that list to the shared question-list manager. loadWork stores the homework and class
 * ids, which sendNoComment reuses, so loadWork has to run first. Each request uses a one-off
 * Observer that keeps its Disposable and disposes it after a response with return code 0.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ParentQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.KindView;

public class ParentQuestionPresenter implements Presenter {

    KindView view;
    QuestionListManager correctCase;
    /**
     * Null until a loadWork response succeeds, so saveQuestions and getParentQuestions pass or
     * return null before then.
     */
    private ArrayList<ParentQuestionBean> parentQuestions;
    String workId;
    String classId;

    public ParentQuestionPresenter(KindView view) {
        this.view = view;
        correctCase = TeacherApplication.getInstance().getQuesCorrectProcessCase();
    }


    public QuestionListManager getCorrectCase() {
        return correctCase;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public void loadWork(String homeworkId, String classId) {

        this.workId = homeworkId;
        this.classId = classId;

        // A raw Observer is used, so onNext receives Object and casts it to the expected
        // HttpResult shape.
        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getWorkToComment(homeworkId, classId), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                // Gson yields LinkedTreeMap for JSON objects read without a concrete type, so the
                // body is serialized back to JSON and parsed again with a typed TypeToken below.
                HttpResult<List<LinkedTreeMap>> result = (HttpResult<List<LinkedTreeMap>>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<List<LinkedTreeMap>> result) {

                if (view != null) {
                    // Loading is hidden before the return code is checked, so both the error and
                    // the success branch end it.
                    view.hideLoading();
                }

                // A non-zero return code is an error and shows the server's message; the
                // subscription is not disposed in that branch.
                if(result.getRtnCode() != 0){
                    view.showMessage(result.getMsg());
                }else{

                    if (result != null && result.getBizData() != null) {
                        Gson gson = new Gson();
                        parentQuestions = gson.fromJson(GsonUtils.toJson(result.getBizData()),
                                                        new TypeToken<List<ParentQuestionBean>>(){}.getType());

                        if (view != null) {
                            view.showKindList();
                        }
                    }
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    view.hideLoading();
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    public void saveQuestions() {

        // Hands over whatever list the last successful loadWork produced.
        correctCase.loadParentQuestions(parentQuestions);
    }

    public ArrayList<ParentQuestionBean> getParentQuestions() {
        return parentQuestions;
    }

    public void showKindDetail(QKindBean bean) {

        view.showKind(bean);
    }

    /**
     * Reuses workId and classId from loadWork; a success gives the view no callback, and only a
     * failure code or error shows a message.
     */
    public void sendNoComment(String openId) {

        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getNoToComment(workId, classId, openId), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                if(result.getRtnCode() != 0){
                    view.showMessage(result.getMsg());
                }else{
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }
}
