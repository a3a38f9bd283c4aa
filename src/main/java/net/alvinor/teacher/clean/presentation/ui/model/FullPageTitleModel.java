/*
 * Holds the title text of a section header row in the full-page correction list, shown through the
 * item_fullpage_correct_title layout and changeable through its setter.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;

/**
 * 标头
 */
public class FullPageTitleModel extends T_BaseItem {
    String title;

    public FullPageTitleModel(String title) {
        this.title = title;
    }

    @Override
    public int getLayout() {
        return R.layout.item_fullpage_correct_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
