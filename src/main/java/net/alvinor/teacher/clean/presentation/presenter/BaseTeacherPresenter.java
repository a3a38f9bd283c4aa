/*
 * Caches the grade list reply in a field. loadData sends the request, onRtnCodeSuccess stores the
 * biz data and tells the view, and getGradeListBean returns null until that first reply arrives.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.presentation.view.GradeBookView;

/**
 * 教材类页面的公共部分：loadData取年级、版本、册别列表，到达后view.updateGrade()，
 * 由getGradeListBean读取。子类的请求码不能用REQUEST_GRADE。
 */
public abstract class BaseTeacherPresenter extends BaseHttpPresenter<GradeBookView> {
    public static final int REQUEST_GRADE = 1000;
    private GradeListBean gradeListBean;

    public BaseTeacherPresenter(GradeBookView view) {
        super(view);
    }

    public void loadData() {
        subscribe3(teacherAPI.getGradeList(), REQUEST_GRADE);
    }

    public GradeListBean getGradeListBean() {
        return gradeListBean;
    }

    @Override
    public void onRtnCodeSuccess(Object result, int requestCode, Object extra) {
        super.onRtnCodeSuccess(result, requestCode, extra);
        if (requestCode == REQUEST_GRADE) {
            // Unchecked cast: the reply to REQUEST_GRADE is assumed to be an
            // HttpResult<GradeListBean>. The superclass handler has already run at this point.
            gradeListBean = ((HttpResult<GradeListBean>) result).getBizData();
            if (view != null) {
                view.updateGrade();
            }
        }
    }
}
