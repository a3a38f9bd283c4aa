/*
 * Loads a homework's answer-status data from the V13 endpoint, using the title and subtitle of the
 * application's question-list manager, keeps the payload and then tells the view to confirm. The
 * view is expected to read the stored bean back through getHomeworkBean after onConfirm.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.HomeworkControllerV13Bean;
import net.alvinor.teacher.clean.presentation.view.ConfirmView;

/**
 * description: 加载作业答题情况 (V13 接口)
 */
public class HomeworkV13Presenter extends BaseHttpPresenter<ConfirmView> {
    HomeworkControllerV13Bean homeworkBean;

    public HomeworkV13Presenter(ConfirmView view) {
        super(view);
    }

    /**
     * 加载作业数据
     *
     * @param homeworkId
     */
    public void loadAnswerStatusV13(String homeworkId) {
        subscribe3(app.getTeacherAPI().getHwDetailAnswerStatuV13(app.getQuesCorrectProcessCase().getTitle(), app.getQuesCorrectProcessCase().getSubtitle(), homeworkId), 0);
    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode) {
            case 0:
                // The payload is stored before onConfirm so the view finds it already set when it
                // calls getHomeworkBean.
                homeworkBean = (HomeworkControllerV13Bean) ((HttpResult) response).getBizData();
                view.onConfirm();
                break;
        }
    }

    public HomeworkControllerV13Bean getHomeworkBean() {
        return homeworkBean;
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
