/*
 * Loads class-check applications for a title and submits approval decisions. Results go to a
 * TeacherManagementFragment, which must be set through setFragment before any response arrives.
 * Request code 0 carries the application list. Code 1 carries back the applyResult string passed
 * as the attach parameter, so the fragment knows which decision completed. Two helpers filter a
 * list in place.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.Iterator;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.clean.data.javabean.ClassCheckListBean;
import net.alvinor.teacher.clean.presentation.ui.fragment.TeacherManagementFragment;

public class ClassCheckPresenter extends BaseHttpPresenter {

    TeacherManagementFragment fragment;

    public ClassCheckPresenter(BaseView view) {
        super(view);
    }

    public void setFragment(TeacherManagementFragment fragment) {
        this.fragment = fragment;
    }

    public void loadClassCheckList(String title) {
        subscribe3(app.getTeacherAPI().classCheckList(title), 0);
    }

    public void updateCheckStatus2(String applyId, String type, String applyResult) {
        view.showLoading();
        // applyResult is not sent to the server; it rides along as the attach parameter and
        // returns in onRtnCodeSuccess under code 1.
        subscribe2(app.getTeacherAPI().updateCheckStatus(applyId, type), 1, applyResult);
    }

    @Override
    public void onRtnCodeSuccess(Object data, int requestCode, Object attachParam) {
        super.onRtnCodeSuccess(data, requestCode, attachParam);
        switch (requestCode) {
            case 0:
                HttpResult<List<ClassCheckListBean>> bean = ((HttpResult) data);
                List<ClassCheckListBean> list = bean.getBizData();
                fragment.showApplyList(list);
                break;
            case 1:
                // attachParam here is the applyResult string given to updateCheckStatus2, so it is
                // non-null whenever that caller passed a non-null value.
                String applyResult = attachParam.toString();
                fragment.handleApplyResult(applyResult);
                break;
        }
    }

    /**
     * 去掉没有启用的班级
     */
    public List<ClassCheckListBean> removeInactiveClasses(List<ClassCheckListBean> list) {
        // Mutates and returns the same list, removing every entry whose isActive is anything other
        // than 0, so only isActive == 0 entries remain; null or empty input is returned unchanged.
        if (CollectionUtils.isNotEmpty(list)) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ClassCheckListBean bean = (ClassCheckListBean) iterator.next();
                if (bean.isActive != 0) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    /**
     * 根据班级id去除班级
     *
     * @param classId 班级id
     */
    public List<ClassCheckListBean> removeClassById(List<ClassCheckListBean> list, String classId) {
        // Removes every entry whose id equals classId, not just the first, by modifying the passed
        // list; null or empty input is returned as is.
        if (CollectionUtils.isNotEmpty(list)) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ClassCheckListBean bean = (ClassCheckListBean) iterator.next();
                if (StringUtil.isEquals(bean.id, classId)) {
                    iterator.remove();
                }
            }
        }
        return list;
    }


}
