/*
 * View contract for refreshing a grade selection and the book list that goes with it.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface GradeBookView extends BaseView{
    void updateGrade();
    void updateBookList();
}
