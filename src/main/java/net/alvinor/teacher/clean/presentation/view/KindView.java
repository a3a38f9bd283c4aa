/*
 * View contract for showing the whole kind list or a single QKindBean.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.QKindBean;

/**
 * Kind View Interface
 */
public interface KindView extends BaseView{
    void showKindList();
    void showKind(QKindBean kind);
}
