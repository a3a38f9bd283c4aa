/*
 * View contract for showing a toggle as on or off.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface ToggleView extends BaseView {
    void showToggleOn();
    void showToggleOff();
}
