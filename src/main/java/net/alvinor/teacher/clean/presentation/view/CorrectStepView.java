/*
 * View contract for a three-step sequence, with one method to show each step.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface CorrectStepView extends BaseView{
   void showFirstStep();
    void showSecondStep();
    void showThirdStep();
}
