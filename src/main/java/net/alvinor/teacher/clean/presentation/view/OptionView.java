/*
 * View contract for showing an option as on or off and for selecting it.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface OptionView extends BaseView  {
    void showOptionOn();
    void showOptionOff();
    void selectOption();
}
