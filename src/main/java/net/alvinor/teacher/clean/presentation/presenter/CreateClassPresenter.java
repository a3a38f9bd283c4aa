/*
 * Drives the create-class screen: loading grades for the teacher's xd, creating a class and
 * joining an existing one. Each request goes through subscribe3 with request codes 0, 1 and 2 and
 * comes back through onRtnCodeSuccess. The status in a create response selects the next step: "1"
 * opens the generated-class page, while "2" and "3" open a dialog that either joins that class or
 * goes back. Joining from the dialog reuses the bean kept from the latest create response.
 * setActivity must be called first, because results, toasts and dialogs use the activity directly.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import net.alvinor.base.clean.data.pojo.BaseBizData;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.CreateClassBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.presentation.ui.activity.CreateClassActivity;

public class CreateClassPresenter extends BaseHttpPresenter {


    CreateClassActivity activity;
    /**
     * Holds the latest create response; the dialog's join button reads its class number later.
     */
    private CreateClassBean bean;

    public void setActivity(CreateClassActivity activity) {
        this.activity = activity;
    }

    public CreateClassPresenter(BaseView view) {
        super(view);
    }

    public void loadGrades() {
        String xd = app.getTeacherCase().getLoginData().getXd();
        // An empty xd shows a message asking the user to log in again, and no request is sent.
        if (StringUtil.isEmpty(xd)) {
            view.showMessage("当前学段为空，请重新登录");
        } else {
            view.showLoading();
            subscribe3(app.getTeacherAPI().getGradeListByXd(xd), 0);
        }

    }

    public void createClass2(String subjectName, String grade, String number) {
        // Any exception while reading login data or building the request, such as a null teacher
        // case, is caught and shown as a toast. Loading is shown only after the request is
        // subscribed.
        try {
            TeacherLoginDataEntity caseA = TeacherApplication.getInstance().getTeacherCase().getLoginData();
            subscribe3(app.getTeacherAPI().createClass(1, caseA.getSchoolId(), subjectName, grade, number), 1);
            view.showLoading();
        } catch (Exception e) {
            e.printStackTrace();
            ToastControl.showToast(activity, "创建异常，请重试");
        }

    }

    public void joinClass3(String classNo) {
        view.showLoading();
        subscribe3(app.getTeacherAPI().joinClass(classNo), 2);
    }

    @Override
    public void onRtnCodeSuccess(Object o, int requestCode, Object extraParams) {
        super.onRtnCodeSuccess(o, requestCode, extraParams);
        switch (requestCode) {
            case 0:
                HttpResult result = (HttpResult) o;
                // The grade list is passed to the activity as a raw List, with no conversion.
                activity.setGrade((List) result.getBizData());
                break;
            case 1:
                HttpResult<CreateClassBean> result1 = (HttpResult<CreateClassBean>) o;
                bean = result1.getBizData();
                // Status branches run only when bean.code is 0, and a status other than "1", "2"
                // or "3" does nothing. bean.result must be non-null here.
                if (bean.code == 0) {
                    if (bean.result.status.equals("1")) {
                        activity.goGeneated(bean);
                    } else if (bean.result.status.equals("2")) {
                        // Type 0 makes the main button request joining; type 1, used for status
                        // "3", makes it return to the class list.
                        showStatusDialog(bean.result.explain, "手机号:" + bean.result.mobile, 0);
                    } else if (bean.result.status.equals("3")) {
                        showStatusDialog(bean.result.explain, "手机号:" + bean.result.mobile, 1);
                    }
                } else {
                    view.showMessage(bean.msg);
                }
                break;
            case 2:
                HttpResult<BaseBizData> result2 = (HttpResult<BaseBizData>) o;
                // The server message is shown in both cases, and the screen closes only on code 0.
                if (result2.getBizData().getCode() == 0) {
                    activity.back();
                }
                view.showMessage(result2.getBizData().getMsg());
                break;


        }
    }

    public void showStatusDialog(String title, String msg, int type) {
        // Inflated without a parent and shown at once by DialogControl; the views are configured
        // after the dialog is already visible.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_homework_commit, null);
        final Dialog dialog = DialogControl.showCustomViewDialog(activity, view);
        TextView tvTitle = (TextView) ButterKnife.findById(view, R.id.tv_title);
        TextView tvMsg = (TextView) ButterKnife.findById(view, R.id.tv_msg);
        TextView phone = (TextView) ButterKnife.findById(view, R.id.tv_phone);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // The phone text is underlined, and tapping it dials whatever text that view holds.
        phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(activity, phone.getText().toString());
            }
        });
        // With the minor button hidden, only the main button and the close icon act on the dialog.
        ButterKnife.findById(view, R.id.btn_minor).setVisibility(View.GONE);
        ButterKnife.findById(view, R.id.linear_bottom).setVisibility(View.VISIBLE);
        if (type == 0) {
            ((Button) ButterKnife.findById(view, R.id.btn_major)).setText("申请加入");
        } else {
            ((Button) ButterKnife.findById(view, R.id.btn_major)).setText("返回我的班级");
        }
        ButterKnife.findById(view, R.id.btn_major).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joining leaves the dialog open, and the join result in case 2 decides whether
                // the activity goes back. The request is skipped when the stored bean has no class
                // number.
                if (type == 0) {
                    if (bean != null && bean.result != null && bean.result.classNo != null) {
                        joinClass3(bean.result.classNo);
                    }

                } else {
                    dialog.dismiss();
                    activity.back();
                }
            }
        });
        ButterKnife.findById(view, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvMsg.setVisibility(View.VISIBLE);
    }
}
