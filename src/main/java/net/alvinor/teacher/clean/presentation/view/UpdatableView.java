/*
 * Single-method view contract whose update asks the screen to refresh.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * updatable view
 */
public interface UpdatableView extends BaseView{
    void update();
}
