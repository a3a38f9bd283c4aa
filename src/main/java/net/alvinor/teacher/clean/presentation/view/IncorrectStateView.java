/*
 * View contract for showing or hiding the incorrect list and for refreshing its state.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface IncorrectStateView extends BaseView {
    void showIncorrectList();
    void hideIncorrectList();
    void updateIncorrectState();
}
