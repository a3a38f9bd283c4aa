/*
 * Photo screen contract that also extends CameraListener; the page number and the student number
 * both arrive as strings.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface HomeworkPhotoView extends BaseView,CameraListener{
    void updateHomeworkPageNo(String pageNo);
    void updateHomeworkStudentNo(String current);
    void reTakePhotoFinish();
}
