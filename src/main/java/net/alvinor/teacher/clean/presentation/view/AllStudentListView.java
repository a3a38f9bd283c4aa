/*
 * View contract for showing, refreshing and hiding a full student list, and for refreshing a view
 * pager.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface AllStudentListView extends BaseView {
    void showAllStudentList();
    void updateStudentList();
    void updateViewPager();
    void hideAllStudentList();
}
