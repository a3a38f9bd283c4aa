/*
 * View contract for refreshing the homework menu and moving on to the settings menu or the
 * completion page.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface HomeworkMenuView extends BaseView{
    void update();
    void openSeitingMenu();
    void toHWRCompletePage();
}
