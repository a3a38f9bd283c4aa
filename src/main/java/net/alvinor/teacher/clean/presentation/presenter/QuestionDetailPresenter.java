/*
 * Holds the question currently shown to an EmptyView together with the application's
 * question-correction list manager. Callers set and read the question, and the lifecycle methods
 * do nothing.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.EmptyView;

public class QuestionDetailPresenter implements  Presenter {
    private HWQuestionBean question;
    private TeacherApplication teacherApp;
    private EmptyView view;
    private QuestionListManager processCase;


    public QuestionDetailPresenter(EmptyView view1) {
        this.teacherApp = TeacherApplication.getInstance();
        this.view= view1;
        // Read once here, so a manager the application installs later is not seen by this
        // presenter.
        processCase = teacherApp.getQuesCorrectProcessCase();
    }

    public HWQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(HWQuestionBean question) {
        this.question = question;
    }

    public QuestionListManager getProcessCase() {
        return processCase;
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

}
