/*
 * Drives the registration screen. The user enters a mobile number, requests a verification code,
 * sets a password twice and accepts the protocol. Each edit and checkbox change calls
 * updateSubmitState, which enables the submit button only when all four fields are filled, the
 * trimmed mobile has 11 characters and the protocol is checked. Submission and code requests go
 * through SignupPresenter, which calls back into this activity through the RegisterView methods,
 * such as toAddUserInfo, showRegisteredDialog, setCodeBtREset and showMessage.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.control.DialogControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.ViewUtil;
import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.base.widget.drview.DrLinearLayoutSelectBg;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.drview.VerificationCodeButton;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.SignupPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.view.RegisterView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 注册
 */
public class T_RegActivity extends T_BaseInitActivity implements DrEditTextState.EditTextListener, RegisterView {
    @BindView(R.id.pass_code)
    DrEditTextState pass_code;

    @BindView(R.id.pass_password_linear)
    DrEditTextState pass_password_linear;

    @BindView(R.id.pass_passok_linear)
    DrEditTextState pass_passok_linear;

    @BindView(R.id.et_mobile)
    DrEditTextState et_mobile;

    @BindView(R.id.pass_ok_bt)
    DrTextView pass_ok_bt;

    @BindView(R.id.ll_reg_protocol)
    DrLinearLayoutSelectBg ll_reg_protocol;

    @BindView(R.id.tv_custom)
    TextView tv_custom;

    @BindView(R.id.pass_getcode)
    VerificationCodeButton pass_getcode;

    @BindView(R.id.rb_reg_protocol)
    CheckBox rbRegProtocol;

    @BindView(R.id.tv_reg_protocol)
    TextView tv_reg_protocol;

    private static final int requestCode = 1382;

    private SignupPresenter presenter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, T_RegActivity.class);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t__reg);
        ButterKnife.bind(this);
        // The presenter is created after binding, because its callbacks touch the bound views.
        presenter = new SignupPresenter(this, this);

        // The code button starts disabled and is enabled by the mobile watcher below only at
        // exactly 11 characters.
        pass_getcode.setEnabled(false);
        pass_getcode.setmCclickListener(new VerificationCodeButton.clickListener() {
            @Override
            public void onClick(View v) {
                // The empty check reads the raw text, but the request sends the trimmed text.
                if (StringUtil.isEmpty(et_mobile.getText().toString())) {
                    showMessage("请输入手机号码");
                } else {
                    presenter.requestVcode(et_mobile.getText().trim());
                    // After a code is requested, focus moves to the code field so the user can
                    // type it straight away.
                    pass_code.getEditText().setFocusable(true);
                    pass_code.getEditText().setFocusableInTouchMode(true);
                    pass_code.getEditText().requestFocus();
                }
            }
        });

        et_mobile.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This counts untrimmed characters, unlike updateSubmitState. For example, 11
                // digits followed by a space gives length 12 here and disables the code button,
                // while updateSubmitState trims it back to 11.
                if (s.length() == 11) {
                    pass_getcode.setEnabled(true);
                } else {
                    pass_getcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        bindListeners();
    }

    @Override
    protected void initTitle() {
        setTitleText("注册");
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // Any message, including a validation error, re-enables the submit button that the submit
        // branch disabled before calling the presenter.
        ViewUtil.updateBtnState(pass_ok_bt, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the button on return, because fields or the checkbox may have changed while
        // the screen was hidden.
        updateSubmitState();
    }

    @OnClick({R.id.pass_ok_bt, R.id.tv_custom, R.id.ll_reg_protocol, R.id.tv_reg_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pass_ok_bt:
                // Only the minimum of 6 is checked here, on the untrimmed password. The comparison
                // and the presenter call then use values from the two password fields.
                if (pass_password_linear.getText().length() < 6) {
                    showMessage("请输入6-12位密码");
                    return;
                }
                if (StringUtil.isEquals(pass_password_linear.getText(), pass_passok_linear.getText())) {
                    // The button is disabled before the request to block repeat submits, and
                    // showMessage turns it back on.
                    ViewUtil.updateBtnState(pass_ok_bt, false);
                    // The protocol state is passed as it is, so the presenter receives it even
                    // though updateSubmitState already requires it to be checked.
                    presenter.startSignup(rbRegProtocol.isChecked(), et_mobile.getText().trim(), pass_code.getText().trim(),
                            pass_password_linear.getText().trim(), pass_passok_linear.getText().trim());
                } else {
                    showMessage("两次密码不一致");
                }
                // The event is logged whenever the lengths pass, including when the two passwords
                // differ.
                AppUtils.umengEvent(this, "10026");
                break;
            case R.id.tv_custom:
                AppUtils.callPhone(this, getString(R.string.service_tel));
                break;
            case R.id.ll_reg_protocol:
                // A tap on the surrounding row toggles the checkbox, which fires its listener and
                // updates the submit state.
                rbRegProtocol.setChecked(!rbRegProtocol.isChecked());
                break;
            case R.id.tv_reg_protocol:
                TbsWbeViewActivity.go2(T_RegActivity.this, "http://api.example/apph5/app-student/gvrp.html");
                break;
        }
    }

    /**
     * 去完善信息
     */
    @Override
    public void toAddUserInfo() {
        startActivity(T_AddUserInfoActivity.getCallingIntent(this));
    }

    /**
     * 手机号已注册
     */
    @Override
    public void showRegisteredDialog() {
        // The dialog reuses a shared layout. The secondary button is hidden, and the main button
        // opens login with the trimmed mobile pre-filled.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_homework_commit, null);
        Dialog dialog = DialogControl.showCustomViewDialog(this, view);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("该手机号已被注册\n可前往登录");

        Button btn_minor = (Button) view.findViewById(R.id.btn_minor);
        Button btn_major = (Button) view.findViewById(R.id.btn_major);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        btn_minor.setVisibility(View.GONE);
        btn_major.setText("前往登录");

        btn_major.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.getCallingIntent(T_RegActivity.this, et_mobile.getText().toString().trim()));
                // The dialog is dismissed after the login activity starts, and this screen stays
                // open.
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void setCodeBtREset() {
        // Called by the presenter to reset the code button; the value -1 is passed to the widget
        // as is.
        pass_getcode.setJishuTemp(-1);
    }

    private void bindListeners() {
        rbRegProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });
        // All four input fields report edits through onTextChanged below, which funnels into
        // updateSubmitState.
        et_mobile.setEditTextListener(this);
        pass_code.setEditTextListener(this);
        pass_password_linear.setEditTextListener(this);
        pass_passok_linear.setEditTextListener(this);
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitState() {
        boolean isChecked = rbRegProtocol.isChecked();
        String memail = et_mobile.getText().trim();
        String mcode = pass_code.getText().trim();
        String mpass = pass_password_linear.getText().trim();
        String mpass_ok = pass_passok_linear.getText().trim();
        if (!TextUtils.isEmpty(memail) && memail.length() == 11 && !TextUtils.isEmpty(mcode) && !TextUtils.isEmpty(mpass) && !TextUtils.isEmpty(mpass_ok) && isChecked) {
            ViewUtil.updateBtnState(pass_ok_bt, true);
        } else {
            ViewUtil.updateBtnState(pass_ok_bt, false);
        }
    }

    @Subscribe
    public void loginSucees(String mes) {
        if (mes.equals("loginsucess")) {
            finish();
        }
    }

    @Override
    public void onTextChanged(String text) {
        updateSubmitState();
    }
}
