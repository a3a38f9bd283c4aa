/*
 * Fetches student answers for one question segment of the current correction process and keeps
 * them for a dialog. The title and subtitle come from the QuestionListManager that the constructor
 * reads from the application, so that manager must exist before this presenter is created. On
 * success with non-null data, the answers are stored and the view's onDialog is called. The dialog
 * then reads them through getAnswers.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWAnsGStuNedComBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.DialogView;

public class HomeworkAnswerDetailPresenter implements Presenter {

    private TeacherApplication application;
    private DialogView view;
    private QuestionListManager processCase;

    public HomeworkAnswerDetailPresenter(DialogView dialogView) {
        application = TeacherApplication.getInstance();
        view = dialogView;
        // Read once here, so a later change to the application's correction process is not seen by
        // this presenter.
        processCase = application.getQuesCorrectProcessCase();

    }

    public void setView(DialogView dialogView) {
        view = dialogView;
    }

    public void loadAnswers(String queIndex, int segmengtIndex) {

        // queIndex and segmengtIndex are passed through unchanged together with the process's
        // title and subtitle.
        application.subscribe(
                application.getTeacherAPI().getAnswerAnsGStuNedCom(processCase.getTitle(), processCase.getSubtitle(), queIndex, segmengtIndex),
                new Observer() {

                    Disposable disposable;

                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleResult(HttpResult<ArrayList<HWAnsGStuNedComBean>> result) {
                        // On a nonzero return code only the server message is shown, and this
                        // handler does not dispose the subscription.
                        if (result.getRtnCode() != 0) {
                            view.showMessage(result.getMsg());
                        } else {
                            //回调成功，判空，处理数据
                            ArrayList<HWAnsGStuNedComBean> list = result.getBizData();
                            // A null list keeps any earlier answers and skips the dialog, but the
                            // subscription is still disposed.
                            if (list != null) {
                                setAnswers(list);
                                if (view != null) {
                                    view.onDialog();
                                }
                            }
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                }
        );

    }

    private ArrayList<HWAnsGStuNedComBean> answers;

    public ArrayList<HWAnsGStuNedComBean> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<HWAnsGStuNedComBean> answers) {
        this.answers = answers;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Clears the application reference and the stored answers; the view reference stays and
        // can be replaced through setView.
        application = null;
        answers = null;
    }

}
