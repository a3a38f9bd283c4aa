/*
 * View contract for showing or hiding a count at a given index and showing content.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface ProgressView extends BaseView{
    void showCount(int index);
    void showContent();
    void hideCount(int index);
}
