/*
 * Loads the grade list and the teacher's school work list through BaseHttpPresenter's subscribe3,
 * and sorts the replies by action code (0 for grades, 1 for the work list) in onRtnCodeSuccess.
 * When the grade list arrives, it picks a grade from the saved "key_grade" preference and installs
 * a new TopicManager for that grade as the application's current homework release case. Other
 * screens read that case later. The presenter also serves the logged-in teacher's classes, taken
 * once from the login data in the constructor, and a term list that defaults to two fixed terms.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;
import net.alvinor.teacher.clean.data.javabean.CustomBookListBean;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.presentation.view.LoadView;

public class GradeSelectPresenter extends BaseHttpPresenter<LoadView> {
    private TeacherLoginDataEntity loginData;
    /**
     * Null until an action 0 reply arrives, so getGradeList3 and getSelectedGradeIndex depend on
     * loadGradeList having succeeded first.
     */
    GradeListBean gradeList;
    private List<ClassTermSegmentBean> termSegments;
    private ArrayList<CustomBookListBean> customBooks;
    /**
     * Raw list, filled either by setTerms or lazily by getTerms with GradeBean entries.
     */
    private List terms;

    public GradeSelectPresenter(LoadView view) {
        super(view);
        loginData = TeacherApplication.getInstance().getTeacherCase().getLoginData();
    }

    public void initialize() {
        loadGradeList();
    }

    public void loadGradeList() {
        // Action code 0 routes the reply to the grade branch of onRtnCodeSuccess.
        subscribe3(app.getTeacherAPI().getGradeList(), 0);
    }

    public void loadWorkList(int type, int pageSize) {
        // Action code 1 routes the reply to the work list branch; school id and subject come from
        // the login data captured in the constructor.
        subscribe3(teacherAPI.getSchoolworklist(loginData.getSchoolId(), loginData.getSubject(),
                type, pageSize), 1);
    }

    @Override
    public void onRtnCodeSuccess(Object result, int action, Object param) {
        if (action == 1) {
            HttpResult<ArrayList<CustomBookListBean>> workListResult = (HttpResult<ArrayList<CustomBookListBean>>) result;
            customBooks = workListResult.getBizData();
            view.showLoad();
        } else if (action == 0) {
            HttpResult<GradeListBean> gradeListResult = (HttpResult<GradeListBean>) result;
            gradeList = gradeListResult.getBizData();
            view.hideLoad();
            // Any exception here, such as an empty grade list or a code that IntegerUtils cannot
            // turn into the saved grade, is swallowed, and then no new release case is installed.
            try {
                ChooseBookBean chooseBook = new ChooseBookBean();
                // The book's grade is the code of the grade at the saved index; with codes "7",
                // "8", "9" and a saved grade of 9, index 2 is used and the grade becomes 9.
                chooseBook.setGrade(IntegerUtils.valueOf(gradeList.grade.get(getSelectedGradeIndex()).code));
                chooseBook.setWorktype("1");
                // Replaces the application's current release case, which HomeworkReleasePresenter
                // reads when it is built.
                TeacherApplication.getInstance().setCurrentHomeworkReleaseCase(new
                        TopicManager(
                        chooseBook));
            } catch (Exception e) {
            }
        }
    }

    public int getSelectedGradeIndex() {
        int index = 0;
        // -1 means no grade was ever saved, and index 0 is kept.
        int savedGrade = SharedPreferencesUtils.getIntParam(TeacherApplication.getInstance(), "key_grade", -1);
        if (savedGrade != -1) {
            List<GradeListBean.GradeBean> grades = getGradeList3().grade;
            // Linear search for the first code equal to the saved grade; with codes "7", "8", "9"
            // and a saved 8 it returns 1, and with no match it stays 0.
            for (int i = 0; i < grades.size(); i++)
                if (IntegerUtils.valueOf(grades.get(i).code) == savedGrade) {
                    index = i;
                    break;
                }
        }
        return index;
    }

    @Override
    public void onRtnCodeError(Object result, int action, Object param) {
        view.showLoad();
    }

    public List<TeacherLoginDataEntity.ClassesBean> getClasses() {
        return loginData.getClasses();
    }

    public GradeListBean getGradeList3() {
        return gradeList;
    }

    public List<CustomBookListBean> getCustomBooks() {
        return customBooks;
    }

    public List<GradeListBean.GradeBean> getTerms() {
        // Built on first use, and again whenever the list is empty, as two entries: code "0" for
        // the first term and "1" for the second.
        if (CollectionUtils.isEmpty(terms)) {
            terms = new ArrayList<>();
            GradeListBean.GradeBean term1 = new GradeListBean.GradeBean();
            term1.code = "0";
            term1.name = "上学期";
            GradeListBean.GradeBean term2 = new GradeListBean.GradeBean();
            term2.code = "1";
            term2.name = "下学期";
            terms.add(term1);
            terms.add(term2);
        }
        return terms;
    }

    /**
     * Passing an empty list makes the next getTerms call rebuild the two default terms.
     */
    public void setTerms(List terms) {
        this.terms = terms;
    }
}
