/*
 * Drives teacher registration. It loads subjects for a stage, tracks the chosen subject, checks
 * the fields held in a LocationManager and logs in right after a successful registration. The
 * request codes form a chain: 0 loads subjects and 1 registers. A success on 1 starts login as
 * request 2, whose answer builds a UserSession and installs it on the application. The chosen
 * subject is kept in two places, the choose flag on list items and chosenSubject, and it is marked
 * again whenever the list reloads. The name-and-code lists are only stored here for callers to
 * read and replace.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.alvinor.base.clean.data.pojo.BaseBizData;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.NameAndCodeBean;
import net.alvinor.teacher.clean.data.javabean.T_SubjectBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.LocationManager;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.view.SubjectView;

public class RegisterPresenter extends BaseHttpPresenter<SubjectView> {
    /**
     * 科目信息
     */
    private List<T_SubjectBean> subjects;

     /**
      * Starts as an empty list rather than null; setNameAndCodes replaces it as a whole.
      */
     private List<NameAndCodeBean> nameAndCodes=new ArrayList<>();
    /**
     * 多个标签
     */
    private ArrayList<List<NameAndCodeBean>> nameAndCodeGroups=new ArrayList<>();
    /**
     * Set only by chooseSubject and kept across subject reloads, so the pick can be marked again
     * in the new list.
     */
    T_SubjectBean chosenSubject = null;
    /**
     * Field initializers run after super(view) returns, so app is already set when this reads it.
     */
    private final LocationManager regInfoCase = app.getRegInfoCase();
    public RegisterPresenter(SubjectView view) {
        super(view);
    }

    /**
     * Answers as request 0.
     */
    public void loadSubjects(String stage) {
        subscribe3(teacherAPI.getSubjectListByXd(stage), 0);
    }

    @Override
    public void onRtnCodeSuccess(Object result, int requestCode, Object obj) {
        super.onRtnCodeSuccess(result, requestCode, obj);
        switch (requestCode){
            case 0:
                HttpResult httpResult = (HttpResult) result;
                // Subjects and the view change only when this check passes; otherwise the previous
                // list stays in place.
                if (CollectionUtils.isNotEmpty((Collection) httpResult.getBizData())) {
                    subjects = (List<T_SubjectBean>) httpResult.getBizData();
                    // Items are matched with equals, so the earlier pick is marked on the fresh
                    // objects of the reloaded list.
                    if (chosenSubject != null) {
                        refreshChoose(chosenSubject);
                    }
                    if (view != null) {
                        view.updateSubjectList();
                    }
                }
                break;
            case 1:
                HttpResult registerHttpResult = (HttpResult) result;
                // A zero return code on the envelope is not enough: the body carries its own code,
                // and only 0 there counts as registered.
                if (((BaseBizData) registerHttpResult.getBizData()).getCode() == 0) {
                    // 注册成功后直接登录
                    subscribe3(teacherAPI.login("teacherlogin", regInfoCase.getLocationProvince(), regInfoCase.getLocationCity()), 2);
                } else {
                    view.showMessage(((BaseBizData) registerHttpResult.getBizData()).getMsg());
                }
                break;
            case 2:
                HttpResult loginHttpResult = (HttpResult) result;
                TeacherLoginDataEntity teacherLoginDataEntity = (TeacherLoginDataEntity) loginHttpResult.getBizData();

                // A session is saved only when the body exists and has an access token; otherwise
                // the message is shown with "" prepended, so a null message prints as the text
                // null.
                if (teacherLoginDataEntity != null&&teacherLoginDataEntity.getAccess_token()!=null) {
                    // The mobile field is filled from the manager's province value before the
                    // session is saved.
                    teacherLoginDataEntity.setMobile(regInfoCase.getLocationProvince());
                    UserSession session = new UserSession();
                    session.saveLogin(teacherLoginDataEntity);
                    // The value returned by this first call is not used; the next line replaces
                    // the application's teacher case with the new session.
                    TeacherApplication.getInstance().getTeacherCase();
                    TeacherApplication.getInstance().setTeacherCase(session);

                    // The MeFragment event is posted before the view switches to the main screen.
                    EventBusControl.post(new BaseEvent("MeFragment", BaseEvent.EventAction.UPADTE));
                    if (view != null) {
                        view.hideLoading();
                        view.toMainView(true);
                    }
                } else {
                    view.showMessage("" + loginHttpResult.getMsg());
                }

                break;
        }
    }

    /**
     * 将已选科目同步到新刷新的科目列表中
     */
    private void refreshChoose(T_SubjectBean obj) {
        if (CollectionUtils.isNotEmpty(subjects)) {
            for (int i = 0; i < subjects.size(); i++) {
                T_SubjectBean subject = subjects.get(i);
                if (subject.equals(obj)) {
                    subject.setChoose(true);
                    obj = subject;
                } else {
                    subject.setChoose(false);
                }
            }
        }
    }
    /**
     * Marks items the same way as refreshChoose and also stores the matching list item in
     * chosenSubject. If nothing matches, every item is unmarked and chosenSubject keeps its old
     * value.
     */
    public void chooseSubject(T_SubjectBean data) {
        if (CollectionUtils.isNotEmpty(subjects)) {
            for (int i = 0; i < subjects.size(); i++) {
                T_SubjectBean subject = subjects.get(i);
                if (subject.equals(data)) {
                    subject.setChoose(true);
                    chosenSubject = subject;
                } else {
                    subject.setChoose(false);
                }
            }

        }
    }

    /**
     * 从科目列表中取出已选中科目
     */
    public T_SubjectBean findChosenSubject() {
        if (CollectionUtils.isEmpty(subjects)) {
            return null;
        }
        // Returns the first item whose choose flag is set, or null when none is.
        for (int i = 0; i < subjects.size(); i++) {
            T_SubjectBean subject = subjects.get(i);
            if (subject.isChoose()) {
                return subject;
            }
        }
        return null;
    }

    /**
     * 注册
     */
    public void register() {
        // The checks run in order and stop at the first failure, showing its message; the register
        // call, request 1, is made only when all of them pass.
        if (TextUtils.isEmpty(regInfoCase.getLocationProvince())) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(regInfoCase.getLocationCity())) {
            view.showMessage("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(regInfoCase.getSchoolName())) {
            view.showMessage("教师名字不能为空");
            return;
        }
        // The school must exist and have a non-empty id, because that id is sent to the server.
        if (regInfoCase.getSchool() == null || TextUtils.isEmpty(regInfoCase.getSchool().getSchoolId())) {
            view.showMessage("学校不能为空");
            return;
        }
        if (regInfoCase.getSubject() == null) {
            view.showMessage("科目不能为空");
            return;
        }
        // Sends province, school id, subject code, school name and region code, with an empty
        // string as the last argument.
        subscribe3(teacherAPI.teacherRegister(regInfoCase.getLocationProvince(),regInfoCase.getSchool().getSchoolId(),regInfoCase.getSubject().getCode(), regInfoCase.getSchoolName(),regInfoCase.getRegionCode(),""),1);
    }

    public List<T_SubjectBean> getSubjects() {
        return subjects;
    }

    /**
     * Takes a raw List, so elements are not checked as T_SubjectBean until they are used.
     */
    public void setSubjects(List subjects) {
        this.subjects = subjects;
    }

    public T_SubjectBean getChosenSubject() {
        return chosenSubject;
    }

    public LocationManager getRegInfoCase() {
        return regInfoCase;
    }

    public List<NameAndCodeBean> getNameAndCodes() {
        return nameAndCodes;
    }

    public void setNameAndCodes(List<NameAndCodeBean> nameAndCodes) {
        this.nameAndCodes = nameAndCodes;
    }

    public ArrayList<List<NameAndCodeBean>> getNameAndCodeGroups() {
        return nameAndCodeGroups;
    }
}
