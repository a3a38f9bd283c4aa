/*
 * Loads the students' answers for one question and submits corrections. BaseHttpPresenter runs the
 * requests and calls back onRtnCodeSuccess with each request's code. The workId and lessonId given
 * to loadStudentAnswers are kept and reused by both submit methods, so a load must come before any
 * submit.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.CorrectReq;
import com.renvatec.network.vo.req.QuestionItem;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.presentation.view.StudentListView;

public class StudentAnswerPresenter extends BaseHttpPresenter<StudentListView> {
    ArrayList<QStudentListBean> studentList;
    /**
     * classId holds the lessonId from the last load and is sent as the class id in every
     * correction request.
     */
    String workId,classId;
    public StudentAnswerPresenter(StudentListView view) {
        super(view);
    }
    public void loadStudentAnswers(String workId,String lessonId,String questionId,String questionType,String pageSize,String pageNo){
        this.workId=workId;
        this.classId=lessonId;
        view.showLoading();
        // The request code routes the reply in onRtnCodeSuccess: 0 is the list, 1 the batch submit and 2
        // the single submit.
        subscribe3(app.getTeacherAPI().getQStudentAnswerList(workId,lessonId,questionId,questionType,pageNo,pageSize),0);
    }

    /**
     * 提交批改
     * @param items
     */
    public void submitCorrect(List<QuestionItem> items){
        CorrectReq req=new  CorrectReq();
        req.setWorkId(workId);
        req.setClassId(classId);
        req.setQuestionItems(items);
        subscribe3(app.getTeacherAPI().correct(buildJsonBody(req)),1);

    }
    /**
     * 提交单个批改
     * @param item
     */
    public void submitSingleCorrect(QuestionItem item){
        // Wraps the single item in a one-element list, so both submit paths use the same
        // CorrectReq and correct endpoint and differ only in request code.
        List<QuestionItem> items=new ArrayList<QuestionItem>();
        items.add(item);
        CorrectReq req=new  CorrectReq();
        req.setWorkId(workId);
        req.setClassId(classId);
        req.setQuestionItems(items);
        subscribe3(app.getTeacherAPI().correct(buildJsonBody(req)),2);

    }
    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode){
            case 0:
                // The unchecked cast expects the code-0 reply to carry a list of QStudentListBean;
                // the list is kept in studentList and passed to the view.
                studentList= (ArrayList<QStudentListBean>) ((HttpResult)response).getBizData();
                view.showStudents(studentList);
                break;
            // Only a batch submit hides the students. Request code 2 gets just the base handling.
            case 1:
                view.hideStudents();
                break;
        }
    }

    public String getWorkId() {
        return workId;
    }
}
