/*
 * Loads the data for picking a textbook and applies a pick. Four calls use request codes 0 to 3: a
 * filtered textbook list, the grade list, the user's own textbooks and a toggle on one textbook.
 * Each success stores the body in a field and tells the view which part to redraw. A toggle
 * success instead writes the returned book's ids and name into static fields of
 * T_TextBookCatalogActivity, posts event 101 and finishes the activity passed to setActivity. That
 * activity must be set before a toggle answer arrives.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.text.TextUtils;

import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.req.GetTkTextbookListReq;
import com.renvatec.network.vo.req.IdReq;
import com.renvatec.network.vo.resp.GetMyTextbookListResp;
import com.renvatec.network.vo.resp.GetStudentTkTextbookListResp;
import com.renvatec.network.vo.resp.TkTextbookItem;
import com.renvatec.network.vo.resp.UserTextbookItem;

import java.util.ArrayList;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_ChangeBookActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.view.MyBookView;

public class ChangeBookPresenter extends BaseHttpPresenter<MyBookView> {
    public GetStudentTkTextbookListResp studentBooks;
    public GetMyTextbookListResp myBooks;
    /**
     * Null until request 1 succeeds; read back through getGrade.
     */
    GradeListBean grade;
    private T_ChangeBookActivity activity;

    public GradeListBean getGrade() {
        return grade;
    }

    public ChangeBookPresenter(MyBookView view) {
        super(view);
    }

    public void setActivity(T_ChangeBookActivity activity) {
        this.activity = activity;
    }

    /**
     * The subject comes from the logged-in user's data, so a session must already exist; grade,
     * edition and cb are sent as given.
     */
    public void loadTextbooks(String grade, final String version, String xuanxiuOrBixiu) {
        GetTkTextbookListReq req = new GetTkTextbookListReq();
        req.setCb(xuanxiuOrBixiu);
        req.setEdition(version);
        req.setGrade(grade);
        req.setSubject(app.getTeacherCase().getLoginData().getSubject());
        subscribe3(teacherAPI.filterTeachingMaterial(buildJsonBody(req)), 0);
    }

    public void loadGrades() {
        subscribe3(app.getTeacherAPI().getGradeList(), 1);
    }

    /**
     * A bare AbstractReq is sent; buildJsonBody still stamps it with the device type.
     */
    public void loadMyTextbooks() {
        AbstractReq req = new AbstractReq();
        subscribe3(teacherAPI.GetMyTextbookListResp(buildJsonBody(req)), 2);
    }

    /**
     * Answers as request 3, which finishes the activity on success.
     */
    public void toggleMyTextbook(String resId) {
        IdReq req = new IdReq();
        req.setResId(resId);
        subscribe3(teacherAPI.addOrRemoveMyTextBook(buildJsonBody(req)), 3);
    }

    /**
     * Valid only after request 0 succeeds, because studentBooks is null before that; the cast
     * expects getItems to return an ArrayList.
     */
    public ArrayList<TkTextbookItem> getStudentBooks() {
        return (ArrayList<TkTextbookItem>) studentBooks.getItems();
    }

    @Override
    public void onRtnCodeSuccess(Object result, int requestCode, Object obj) {
        super.onRtnCodeSuccess(result, requestCode, obj);
        switch (requestCode) {
            case 0:
                // The field is replaced on each success, and the view reads it back through
                // getStudentBooks.
                studentBooks = (GetStudentTkTextbookListResp) ((HttpResult) result).getBizData();
                view.updateBookList();
                break;
            case 1:
                grade = (GradeListBean) ((HttpResult) result).getBizData();
                view.updateGrade();
                break;
            case 2:
                myBooks = (GetMyTextbookListResp) ((HttpResult) result).getBizData();
                view.updateMyBook();
                view.hideLoading();
                break;
            case 3:
                HttpResult httpResult = (HttpResult) result;
                // This hook is reached only from onNext after the return code is 0, so the check
                // passes.
                if (httpResult.getRtnCode() == 0) {
                    // The ids go into static fields so the catalog screen can still read them
                    // after this activity finishes; the name is overwritten only when the answer
                    // carries a non-empty one.
                    T_TextBookCatalogActivity.textbookId = ((UserTextbookItem) httpResult.getBizData()).getTbbookId();
                    T_TextBookCatalogActivity.bkbId = ((UserTextbookItem) httpResult.getBizData()).getBkbId();

                    if (!TextUtils.isEmpty(((UserTextbookItem) httpResult.getBizData()).getName())) {
                        T_TextBookCatalogActivity.name = ((UserTextbookItem) httpResult.getBizData()).getName();

                    }
                    // The event is posted before finish is called.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TextBookEven(101));
                    activity.finish();


                }
                break;
        }
    }
}
