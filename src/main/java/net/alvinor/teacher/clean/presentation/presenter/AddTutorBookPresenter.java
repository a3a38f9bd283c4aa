/*
 * Fetches a tutor book list and a grade list through the teacher API, using action codes 0 and 1
 * to tell the two responses apart in onRtnCodeSuccess. Each response's business data is stored in
 * a field, and then the view is told to refresh. Until the matching load has succeeded, getBooks
 * and getGradeList2 return null.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.AddTutorBookBean;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.presentation.view.GradeBookView;

public class AddTutorBookPresenter extends BaseHttpPresenter<GradeBookView> {


    ArrayList<AddTutorBookBean> books;
    GradeListBean gradeList;

    public GradeListBean getGradeList2() {
        return gradeList;
    }

    public AddTutorBookPresenter(GradeBookView view) {
        super(view);
    }

    public void loadBookList(String courseCode, String schoolCode, String gradecode) {
        // Action code 0 sends the reply to the book-list branch of onRtnCodeSuccess, and code 1
        // below sends it to the grade branch.
        subscribe3(app.getTeacherAPI().getBookList(courseCode, schoolCode, gradecode), 0);
    }


    public void loadGradeList() {
        subscribe3(app.getTeacherAPI().getGradeList(), 1);
    }

    public ArrayList<AddTutorBookBean> getBooks() {
        return books;
    }

    @Override
    public void onRtnCodeSuccess(Object data, int action, Object attachParam) {
        super.onRtnCodeSuccess(data, action, attachParam);
        switch (action) {
            case 0:
                // The unchecked cast relies on the book-list endpoint returning a list of
                // AddTutorBookBean as its business data.
                books = (ArrayList<AddTutorBookBean>) ((HttpResult) data).getBizData();
                view.updateBookList();
                break;
            case 1:
                gradeList = (GradeListBean) ((HttpResult) data).getBizData();
                view.updateGrade();
                break;
        }
    }
}
