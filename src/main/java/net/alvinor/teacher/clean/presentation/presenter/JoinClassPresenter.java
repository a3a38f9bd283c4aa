/*
 * Sends a teacher's join-class request with a class code and reacts to the answer. A bizData code
 * of 0 calls activity.back() and shows the server message; any other code opens a failure dialog.
 * The request goes through the base class's subscribe3 with request code 0, and the response
 * arrives in onRtnCodeSuccess, which switches on that code. setActivity must be called before a
 * response arrives, since both outcomes use the activity.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.alvinor.base.clean.data.pojo.BaseBizData;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.JoinClassActivity;

/**
 * 教师加入班级
 */
public class JoinClassPresenter extends BaseHttpPresenter {
    JoinClassActivity activity;

    public JoinClassPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(JoinClassActivity activity) {
        this.activity = activity;
    }

    public void joinClass2(String code) {
        view.showLoading();//loading提示
        //调用基本方法
        subscribe3(app.getTeacherAPI().joinClass(code), 0);
    }

    @Override
    public void onRtnCodeSuccess(Object object, int requestCode, Object obj) {
        // The base class handles the response first; this switch then acts only on request code 0.
        super.onRtnCodeSuccess(object, requestCode, obj);

        switch (requestCode) {
            case 0:
                HttpResult result = (HttpResult) object;


                // bizData is cast to BaseBizData, so the join outcome comes from bizData's own
                // code and msg.
                if (((BaseBizData) result.getBizData()).getCode() == 0) {
                    activity.back();
                    view.showMessage(((BaseBizData) result.getBizData()).getMsg());
                } else {
                    showJoinFailedDialog(((BaseBizData) result.getBizData()).getMsg());
                }

                break;

            default:
                break;

        }


    }

    public void showJoinFailedDialog(String msg) {

        // The dialog reuses the homework-commit layout. The title shows the server message, the
        // underlined phone text dials whatever number it holds, the minor button is hidden, and
        // the major button is relabelled.
        View losePowerView = LayoutInflater.from(activity).inflate(R.layout.dialog_homework_commit, null);
        final Dialog dialog = DialogControl.showCustomViewDialog(activity, losePowerView);

        final TextView tv_title = ButterKnife.findById(losePowerView, R.id.tv_title);
        final TextView phoneView =  ButterKnife.findById(losePowerView, R.id.tv_phone);

        tv_title.setText(msg);


        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.callPhone(activity, phoneView.getText().toString());
            }
        });


        ButterKnife.findById(losePowerView, R.id.btn_minor).setVisibility(View.GONE);
        ButterKnife.findById(losePowerView, R.id.linear_bottom).setVisibility(View.VISIBLE);

        ((Button) ButterKnife.findById(losePowerView, R.id.btn_major)).setText("\u8fd4\u56de\u6211\u7684\u73ed\u7ea7");
        ButterKnife.findById(losePowerView, R.id.btn_major).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before back() is called; the close icon only dismisses
                // it.
                activity.back();
            }
        });
        ButterKnife.findById(losePowerView, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


}
