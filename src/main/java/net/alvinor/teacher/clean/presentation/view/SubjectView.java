/*
 * View contract for refreshing the subject list and moving to the main view; the boolean tells
 * that view whether this is a login.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface SubjectView extends BaseView{
    void updateSubjectList();
    void toMainView(boolean isLogin);
}
