/*
 * Correction screen contract. getCurrentPagePosition and getPaintView are its only methods that
 * return values, giving the caller the page index and the PaintView to draw on.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.ralsavik.paintview.PaintView;
import net.alvinor.base.clean.presentation.BaseView;

public interface PaintCorrectView extends BaseView{
    void update();
    void nextStudent();
    void updateAlreadyCorrectingCount();
    int getCurrentPagePosition();
    PaintView getPaintView();
}
