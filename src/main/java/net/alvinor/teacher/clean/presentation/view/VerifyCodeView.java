/*
 * View contract for resetting the verification code button and completing the step.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface VerifyCodeView extends BaseView {
    void reCodeBtView();
    void complete();
}
