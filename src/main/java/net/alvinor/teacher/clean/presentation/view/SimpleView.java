/*
 * Single-callback view contract whose onSimpleAction runs the screen's one action.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * simple view
 */
public interface SimpleView extends BaseView{
    void onSimpleAction();
}
