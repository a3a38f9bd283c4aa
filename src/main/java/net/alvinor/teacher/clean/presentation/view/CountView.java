/*
 * Single-callback view contract whose onCount runs the screen's counting step.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface CountView extends BaseView {
    void onCount();
}
