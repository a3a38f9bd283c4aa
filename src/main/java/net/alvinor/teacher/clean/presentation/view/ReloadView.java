/*
 * Single-callback view contract whose reload asks the screen to load again.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * reload view
 */
public interface ReloadView extends BaseView{
    void reload();
}
