/*
 * Fetches a homework's answer-status data through the application's shared API and subscription
 * helper, then stores it and asks the view to reload. The request is built from the title and
 * subtitle of the application's question-list manager plus the given homework id. The anonymous
 * observer unwraps each HttpResult: a nonzero return code shows the server message, while a
 * non-null payload is stored so the view can read it back through the getter once reload is
 * called.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWDetailAnswerStatusBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.ReloadView;

/**
 * description: 加载作业详情数据
 */
public class AnswerStatusPresenter implements Presenter {
    private TeacherApplication app = TeacherApplication.getInstance();
    HWDetailAnswerStatusBean answerStatus;
    private QuestionListManager quesCorrectProcessCase;
    private ReloadView view;

    public AnswerStatusPresenter(ReloadView view) {
        this.view = view;
        // The manager is fetched once here, so every later loadAnswerStatus call reads title and
        // subtitle from this same instance.
        quesCorrectProcessCase = app.getQuesCorrectProcessCase();
    }


    public void loadAnswerStatus(String homeworkId) {
        app.subscribe(app.getTeacherAPI().getHwDetailAnswerStatu(quesCorrectProcessCase.getTitle(), quesCorrectProcessCase.getSubtitle(), homeworkId),new Observer() {
                // Kept so handleResult can dispose the subscription after a successful response;
                // onError and onComplete only clear the reference.
                Disposable disposable;

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Object o) {
                    handleResult((HttpResult)o);
                }

                @Override
                public void onError(Throwable e) {
                    disposable = null;
                }

                @Override
                public void onComplete() {
                    disposable = null;
                }

                public void handleResult(HttpResult<HWDetailAnswerStatusBean> result) {
                    // Any return code other than 0 counts as failure; the message is shown and the
                    // method returns before storing or disposing anything.
                    if (result.getRtnCode() != 0) {
                        view.showMessage(result.getMsg());
                        return;
                    }
                    HWDetailAnswerStatusBean hwDetailBean = result.getBizData();
                    if ( hwDetailBean != null
                            && view != null ) {
                        // Stored before reload so that the view, when reloading, already finds the
                        // new data through getAnswerStatus.
                        setAnswerStatus(hwDetailBean);
                        view.reload();
                    }
                    disposable.dispose();
                }
            }
        );
    }


    public HWDetailAnswerStatusBean getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(HWDetailAnswerStatusBean answerStatus) {
        this.answerStatus = answerStatus;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Only the application reference and the stored result are cleared here; the view and the
        // manager stay set.
        if (null != app) {
            app = null;
        }
        if (null != answerStatus) {
            answerStatus = null;
        }
    }


}
