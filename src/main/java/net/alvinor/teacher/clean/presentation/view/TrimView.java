/*
 * Trim screen contract. The @Override on finish shows that BaseView already declares finish().
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface TrimView extends BaseView{

    void update();

    @Override
    void finish();

    /**
     * Passes an image path, a student number and an int array of answers to the trim activity.
     */
    void toTrimActivity(String path, String studentNo, int[] answer);

    void setCurrentStudentNo(String studentNo);

    void setTitle(String title);

    void setImage(int image);
}
