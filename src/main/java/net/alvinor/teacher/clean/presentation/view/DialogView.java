/*
 * Single-callback view contract whose onDialog asks the screen to present its dialog.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface DialogView extends BaseView {
    void onDialog();
}
