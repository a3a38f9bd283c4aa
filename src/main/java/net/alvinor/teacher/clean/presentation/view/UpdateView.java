/*
 * Has the same shape as UpdatableView but is a separate type.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface UpdateView extends BaseView{
    void update();
}
