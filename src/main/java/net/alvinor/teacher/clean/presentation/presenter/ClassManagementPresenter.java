/*
 * Loads a class's students and teachers as two independent requests through subscribe3, tagged
 * with request codes 0 and 1. Both responses arrive in onRtnCodeSuccess, and initTab is called
 * once both lists are present, whichever arrives last. setActivity must be called before a
 * response arrives, because results go straight to the activity.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.StudentListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherListBean;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;

public class ClassManagementPresenter extends BaseHttpPresenter {

    List<StudentListBean> students;
    List<TeacherListBean> teachers;
    ClassManagementActivity activity;

    public ClassManagementPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(ClassManagementActivity activity) {
        this.activity = activity;
    }

    public void loadMembers(String classNo) {
        view.showLoading();
        // Reads the school id from login data, so the teacher case and its login data must be
        // non-null. The teacher request is started immediately after, without waiting.
        subscribe3(app.getTeacherAPI().queryStudentList(classNo, TeacherApplication.getInstance().getTeacherCase().getLoginData().getSchoolId()), 0);
        loadTeachers(classNo);
    }

    public void loadTeachers(String classNo) {

        subscribe3(app.getTeacherAPI().queryTeacherList(classNo), 1);
    }


    @Override
    public void onRtnCodeSuccess(Object o, int requestCode, Object extraParams) {
        super.onRtnCodeSuccess(o, requestCode, extraParams);
        // Neither field is reset by loadMembers, so after one complete load either response alone
        // calls initTab, paired with the other list kept from before.
        switch (requestCode) {
            case 0:
                students = ((HttpResult<List<StudentListBean>>) o).getBizData();
                if (teachers != null) {
                    activity.initTab(students, teachers);
                }
                break;
            case 1:
                teachers = ((HttpResult<List<TeacherListBean>>) o).getBizData();
                if (students != null) {
                    activity.initTab(students, teachers);
                }
                break;
        }
    }


}
