/*
 * View contract for reporting a successful removal and refreshing the list view.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface RemoveQuesView extends BaseView{
    void removeQuesSuccess();
    void updateListView();
}
