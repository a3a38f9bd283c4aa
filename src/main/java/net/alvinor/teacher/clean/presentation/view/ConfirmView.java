/*
 * Single-callback view contract whose onConfirm carries out the screen's confirm step.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * confirm view
 */
public interface ConfirmView extends BaseView{
    void onConfirm();
}
