/*
 * View contract for a paged homework screen. updateCurrentPageNo takes a position together with a
 * boolean flag.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface HomeworkPageView extends BaseView{
    void updateClassView();
    void updateSelectTopic();
    void updatePage();
    void updateCurrentPageNo(int position,boolean flag);
    void openSeitingMenu();
    void toHWRCompletePage();

}
