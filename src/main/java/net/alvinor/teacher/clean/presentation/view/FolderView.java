package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface FolderView extends BaseView {
    void update();
    void updateDialogFolderList();
    void updateIncorrectState();
    /**
     * Reports the result code, the id and the folder name together.
     */
    void addOrCalcelSuccess(int state, String id, String folderName);
}
