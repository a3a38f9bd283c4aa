/*
 * View contract for showing and hiding a load indicator.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface LoadView extends BaseView{
    void showLoad();
    void hideLoad();
}
