/*
 * View contract that shows a concrete ArrayList of QStudentListBean rather than a List, and can
 * hide it again.
 */
package net.alvinor.teacher.clean.presentation.view;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;

public interface StudentListView extends BaseView {
    void showStudents(ArrayList<QStudentListBean> beanList);
    void hideStudents();
}
