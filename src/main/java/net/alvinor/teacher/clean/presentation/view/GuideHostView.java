/*
 * The screen contract for a host that only has to hide its guide when the guide ends.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * 引导页结束后只隐藏引导页的宿主
 */
public interface GuideHostView extends BaseView {
    void hideGuide();
}
