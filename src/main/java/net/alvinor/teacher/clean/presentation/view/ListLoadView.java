/*
 * View contract for a loading list: refresh it, report a network error, or signal that nothing
 * more can load.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface ListLoadView extends BaseView {
    void update();
    void netOnErr();
    void showNoLoadMore();
}
