/*
 * View contract for refreshing a grade, the book list and the user's own books.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface MyBookView extends BaseView {
    void updateGrade();
    void updateBookList();
    void updateMyBook();
}
