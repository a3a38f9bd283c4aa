/*
 * Keeps the view handed to BaseHttpPresenter plus a MainCorrectActivity reference that starts as
 * null until setActivity is called.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MainCorrectActivity;

public class CorrectActivityPresenter extends BaseHttpPresenter {

    MainCorrectActivity
    activity;

    public CorrectActivityPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(MainCorrectActivity
                                    activity) {
        this.activity = activity;
    }
}
