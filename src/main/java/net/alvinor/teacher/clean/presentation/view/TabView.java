/*
 * View contract for showing, hiding and selecting a tab.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface TabView extends BaseView{
    void showTab();
    void hideTab();
    void selectTab();
}
