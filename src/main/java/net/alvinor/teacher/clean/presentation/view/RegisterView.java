/*
 * Register screen contract for the registered dialog, for resetting the code button, and for
 * moving on to user info.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface RegisterView extends BaseView {
    void showRegisteredDialog();
    void setCodeBtREset();
    void toAddUserInfo();
}
