/*
 * Single-method view contract for showing a loading view.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface SimpleActionView extends BaseView {
    void showLoadingView();
}
