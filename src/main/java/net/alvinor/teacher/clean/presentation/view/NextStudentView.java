/*
 * View contract for moving to the next student, refreshing a pager, and starting an activity from
 * a given Intent.
 */
package net.alvinor.teacher.clean.presentation.view;

import android.content.Intent;

import net.alvinor.base.clean.presentation.BaseView;

public interface NextStudentView extends BaseView {

    void updateViewPager();

    void nextStudent();

    void startMActivity(Intent intent);
}
