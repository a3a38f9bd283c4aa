/*
 * Homework correction screen contract that also extends CameraListener. An implementer must handle
 * raw camera bytes and hiding the student list, together with the current student, the page number
 * and the exit and finish flow.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;

public interface HomeworkCorrectView extends BaseView,CameraListener{

    void setCurrentStudent(HomeworkStudentBean current);
    void updateStudentList();
    void updateHomeworkPageNo(String pageNo);
    void showExitDialog();
    void showCameraPage();
    void showFinishPage();
    void onFinish();
    void update();

}
