/*
 * Holds two password fields with their clear buttons, a reminder text, a login button and a
 * forgot-password text. When the login button is tapped, it passes both trimmed entries to the
 * login presenter. The views exist only after bindViews has run.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kale.ui.uiblock.UiBlock;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.LoginPresenter;

/**
 * 验证密码的block
 */

public class VerifyPasswordBlock extends UiBlock {

    //region ========变量========
    @BindView(R.id.et_password1)
    EditText etPassword1;

    @BindView(R.id.ftv_password1_clear)
    FYTIconTextView ftvPassword1Clear;
    @BindView(R.id.et_password2)
    EditText etPassword2;

    @BindView(R.id.ftv_password2_clear)
    FYTIconTextView ftvPasswordClear;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    //endregion

    LoginPresenter presenter;

    public VerifyPasswordBlock(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示提示信息
     */
    public void showRemindMessage(String msg) {
        // tvRemind is null before the views are bound, so an early message is dropped instead of
        // failing; once shown, the reminder stays visible.
        if (tvRemind != null) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(msg);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.block_login_verify_password;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setViews() {

    }


    //region ========view交互监听========

    @OnClick({R.id.ftv_password1_clear, R.id.ftv_password2_clear, R.id.tv_forgot_password, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ftv_password1_clear:
                // Each clear button empties only its own field.
                etPassword1.setText("");
                break;
            case R.id.ftv_password2_clear:
                etPassword2.setText("");
                break;
            case R.id.btn_login:
                // Surrounding spaces are trimmed; checking whether the two entries match or are
                // empty is left to resetPassword.
                presenter.resetPassword(etPassword1.getText().toString().trim(), etPassword2.getText().toString().trim());
                break;
            case R.id.tv_forgot_password:
                // Forgot-password taps reach this case but trigger nothing.
                break;
        }
    }
//endregion
}
