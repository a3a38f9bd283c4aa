/*
 * Student selection contract that does not extend BaseView. checkCurrentStudent is its only method
 * that returns a value.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;

public interface HomeworkStudentSelectView {
    void setCurrentStudent(HomeworkStudentBean student);
    void clickOnStudentList(HomeworkStudentBean student);
    boolean checkCurrentStudent(HomeworkStudentBean student);
}
