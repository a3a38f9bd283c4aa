/*
 * School screen contract. showSchoolAlreadyExistsDialog receives the conflicting SchoolBean, and
 * the other methods refresh the list or the area view.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;

public interface SchoolView extends BaseView {
    void onEnter();
    void showSchoolAlreadyExistsDialog(SchoolBean schoolBean);
    void updateListView();
    void updateAreaView();
}
