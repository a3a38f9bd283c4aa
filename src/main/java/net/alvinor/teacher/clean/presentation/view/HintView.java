/*
 * Single-callback view contract whose showHint asks the screen to display its hint.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface HintView extends BaseView {
    void showHint();
}
