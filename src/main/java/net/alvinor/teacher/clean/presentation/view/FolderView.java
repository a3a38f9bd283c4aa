package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface FolderView extends BaseView {
    void update();
    void updateDialogFolderList();
    void updateIncorrectState();
    /**
     * Reports pos, id and a third string argument together.
     */
    void addOrCalcelSuccess(int pos, String id, String choießd);
}
