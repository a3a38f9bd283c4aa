/*
 * Changes the password through SMS verification. The phone is prefilled from the "phone" extra, or
 * else from the login data, and the code button asks the presenter for a code. The OK button
 * validates all four fields before calling checkVcode. The presenter reports back through the
 * VerifyCodeView callbacks: complete posts an update event targeted at "LoginBlock" that carries
 * the phone and new password, then closes the screen, while reCodeBtView calls setJishuTemp(0) on
 * the code button. goChangPassword is the entry point that supplies the phone.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.base.widget.drview.VerificationCodeButton;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ForgetPasswordPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.view.VerifyCodeView;

/**
 * des:修改密码Activity
 *
 */

public class ChangePasswordActivity extends T_BaseInitActivity implements VerifyCodeView {
    @BindView(R.id.pass_phone)
    DrEditTextState pass_phone;
    @BindView(R.id.pass_code)
    DrEditTextState pass_code;
    @BindView(R.id.pass_getcode)
    VerificationCodeButton pass_getcode;
    @BindView(R.id.pass_password_linear)
    DrEditTextState pass_password_linear;
    @BindView(R.id.pass_passok_linear)
    DrEditTextState pass_passok_linear;
    private ForgetPasswordPresenter presenter;
    /**
     * Used only to prefill the phone field; it stays null if neither the extra nor the login data
     * supplies a number.
     */
    String phone;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        presenter = new ForgetPasswordPresenter(this);
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        } else {
            if (TeacherApplication.getInstance().getTeacherCase().getLoginData() != null) {
                phone = TeacherApplication.getInstance().getTeacherCase().getLoginData().getMobile();
            }
        }
        pass_phone.getEditText().setText(phone);
        pass_getcode.setmCclickListener(new VerificationCodeButton.clickListener() {
            @Override
            public void onClick(View v) {
                // The field is read again on each click, so edits to the prefilled number count.
                String phone = pass_phone.getEditText().getText().toString();
                // A code is requested only for a non-empty, exactly 11-character number; on
                // failure a toast is shown and setJishuTemp(0) is called, the same call as
                // reCodeBtView, so a 10-character entry gets the incomplete-number toast.
                if (StringUtil.isEmpty(phone)) {
                    ToastControl.showToast(ChangePasswordActivity.this, "请输入手机号码");
                    pass_getcode.setJishuTemp(0);
                } else if (phone.length() != 11) {
                    ToastControl.showToast(ChangePasswordActivity.this, "请输入完整手机号码");
                    pass_getcode.setJishuTemp(0);
                } else {
                    presenter.requestVcode(phone);
                    // After a request, the code field is made focusable and takes focus so the
                    // user can type the code next.
                    pass_code.getEditText().setFocusable(true);
                    pass_code.getEditText().setFocusableInTouchMode(true);
                    pass_code.getEditText().requestFocus();
                }


            }
        });
    }

    @Override
    protected void initTitle() {
        setTitleText("修改密码");
    }

    @OnClick(R.id.pass_ok_bt)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.pass_ok_bt:
                String phone = pass_phone.getEditText().getText().toString();
                String codeStr = pass_code.getText().toString();
                String password_linear = pass_password_linear.getText().toString();
                String passok_linear = pass_passok_linear.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast:
                // phone, code, password and confirmation of at least 6 characters each, then
                // equality; loading starts only once all of them pass.
                if (StringUtil.isEmpty(phone)) {
                    ToastControl.showToast(this, "请输入手机号码");
                    return;
                }
                if (StringUtil.isEmpty(codeStr)) {
                    ToastControl.showToast(this, "请输入验证码");
                    return;
                }
                if (StringUtil.isEmpty(password_linear) || password_linear.length() < 6) {
                    ToastControl.showToast(this, "请输入6-12位密码");
                    return;
                }
                if (StringUtil.isEmpty(passok_linear) || passok_linear.length() < 6) {
                    ToastControl.showToast(this, "请输入6-12位密码");
                    return;
                }
                if (!StringUtil.isEquals(password_linear, passok_linear)) {
                    ToastControl.showToast(this, "两次密码输入不一致，请重新输入");
                    return;
                }
                showLoading();
                presenter.checkVcode(phone, codeStr, password_linear);
                break;

        }
    }

    /**
     * Starts this screen with the given phone, which initViews prefers over the login data's
     * mobile.
     */
    public static void goChangPassword(Context context, String phone) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    @Override
    public void complete() {
        BaseEvent event = new BaseEvent();
        event.setAction(BaseEvent.EventAction.UPADTE);
        event.setTarget("LoginBlock");
        // The event's data is the phone and its tag the new password, both read from the fields at
        // completion time.
        event.setData(pass_phone.getEditText().getText().toString());
        event.setTag(pass_password_linear.getText().toString());
        EventBusControl.post(event);
        finish();

    }


    @Override
    public void reCodeBtView() {
        // Gives the code button the same setJishuTemp(0) call used when local phone checks fail.
        pass_getcode.setJishuTemp(0);
    }
}
