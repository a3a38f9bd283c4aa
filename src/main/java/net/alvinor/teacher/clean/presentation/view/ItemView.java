/*
 * View contract for showing or hiding a single item.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface ItemView extends BaseView {
    void showItem();

    void hideItem();
}
