/*
 * View contract for three display states: start, middle and end.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface ThreeActionView extends BaseView {

    void showStart();

    void showMiddle();

    void showEnd();
}
