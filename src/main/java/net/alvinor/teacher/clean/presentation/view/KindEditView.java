/*
 * View contract for refreshing the view and for opening the modify screen with a given QKindBean.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.QKindBean;

public interface KindEditView extends BaseView {
    void updateView();
    void toModifyActivity(QKindBean kindBean);
}
