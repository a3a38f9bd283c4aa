/*
 * A UiBlock for the login screen that holds the phone and password inputs, the login button, a
 * hint line, and links to registration and password recovery. bindViews finds the views and
 * registers the block on the application's system event bus. setViews fills in a phone number
 * passed in the intent and wires the clicks. Login goes to the LoginPresenter given to the
 * constructor, which can report back through showRemind. onPasswordChanged fills both fields when
 * a password reset finishes, and onDestroy unregisters from the bus.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kale.ui.uiblock.UiBlock;

import net.alvinor.base.Constant;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.LoginPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.ChangePasswordActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_RegActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录的block：手机号、密码、登录按钮，注册与忘记密码入口
 */
public class LoginBlock extends UiBlock {

    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvRemind;
    private TextView tvRegister;
    private TextView tvForgotPassword;

    LoginPresenter presenter;

    /**
     * The presenter is stored as given and used only inside the login click, so it may be set up
     * later as long as that happens before the first tap.
     */
    public LoginBlock(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示提示信息，views绑定之前的消息丢弃
     */
    public void showRemind(String msg) {
        // The null check covers calls that arrive before bindViews. Such messages are dropped
        // rather than queued.
        if (tvRemind != null) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(msg);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.block_login;
    }

    @Override
    protected void bindViews(View view) {
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        tvRemind = (TextView) view.findViewById(R.id.tv_remind);
        tvRegister = (TextView) view.findViewById(R.id.tv_register);
        tvForgotPassword = (TextView) view.findViewById(R.id.tv_forgot_password);
        // Registering here and unregistering in onDestroy pairs the subscription with the block's
        // views. Events therefore reach onPasswordChanged only while etPhone and etPassword exist.
        EventBusControl.register(TeacherApplication.getInstance().getSystemBus(), this);
    }

    @Override
    protected void setViews() {
        // 注册页"前往登录"带来的手机号
        String mobile = getActivity().getIntent().getStringExtra(Constant.MOBILE);
        // An empty or missing extra leaves the phone field as the layout defines it.
        if (!TextUtils.isEmpty(mobile)) {
            etPhone.setText(mobile);
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a password entered with leading or trailing spaces
                // is sent without them. The button is passed along so the presenter can act on it.
                presenter.login2(btnLogin, etPhone.getText().toString().trim(), etPassword.getText().toString().trim());
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens as a new activity from the block's host activity.
                getActivity().startActivity(T_RegActivity.getCallingIntent(getActivity()));
            }
        });
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever phone is typed, possibly empty, is handed to the password change
                // screen.
                ChangePasswordActivity.goChangPassword(getActivity(), etPhone.getText().toString().trim());
            }
        });
    }

    /**
     * 找回密码成功后带回手机号(data)和新密码(tag)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordChanged(BaseEvent event) {
        // The system bus is shared, so only events aimed at "LoginBlock" with the UPADTE action
        // are handled. getData must hold a String, or the cast throws.
        if ("LoginBlock".equals(event.getTarget()) && event.getAction() == BaseEvent.EventAction.UPADTE) {
            etPhone.setText((String) event.getData());
            etPassword.setText(event.getTag());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusControl.unregister(TeacherApplication.getInstance().getSystemBus(), this);
    }
}
