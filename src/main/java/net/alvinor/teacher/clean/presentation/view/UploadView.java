/*
 * Upload screen contract for refreshing the student list, showing a remind dialog with a count,
 * and showing completion.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface UploadView extends BaseView{
    void updateStudentList();
    void showRemindDialog(int count);
    void showUpLoadCompletaDialog();
}
