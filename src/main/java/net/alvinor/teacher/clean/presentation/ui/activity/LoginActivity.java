/*
 * Login screen that moves through three included sections: login, SMS code and password check.
 * Each section is a UI block built on one shared LoginPresenter. onCreate binds the views, creates
 * the presenter and blocks, and shows the login block. The LoginView callbacks move forward by
 * hiding the previous section and adding the next block, pass messages and countdowns to the
 * blocks, and on login open the home tab screen and finish. An EventBus subscriber also finishes
 * the screen when it receives the string "loginsucess".
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.util.AppUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.LoginPresenter;
import net.alvinor.teacher.clean.presentation.ui.block.LoginBlock;
import net.alvinor.teacher.clean.presentation.ui.block.SMSVerificationBlock;
import net.alvinor.teacher.clean.presentation.ui.block.VerifyPasswordBlock;
import net.alvinor.teacher.clean.presentation.view.LoginView;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginView{
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.include_bolck_login)
    View includeBolckLogin;
    @BindView(R.id.include_bolck_verfiy_code)
    View includeBolckVerfiyCode;
    @BindView(R.id.include_bolck_verfiy_password)
    View includeBolckVerfiyPassword;
    private LoginBlock loginBlock;
    private SMSVerificationBlock smsVerificationBlock;
    private VerifyPasswordBlock verifyPasswordBlock;
    private LoginPresenter presenter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Same as the plain intent, but also carries the mobile number under Constant.MOBILE.
     */
    public static Intent getCallingIntent(Context context,String moblie) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(Constant.MOBILE,moblie);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter=new LoginPresenter(this);
        loginBlock=new LoginBlock(presenter);
        smsVerificationBlock=new SMSVerificationBlock(presenter);
        // All three blocks share the presenter, so presenter results reach them through this
        // activity's LoginView methods.
        verifyPasswordBlock=new VerifyPasswordBlock(presenter);
        showLoginView();
    }

    @OnClick(R.id.call_phone)
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.call_phone:
                AppUtils.callPhone(this, null);
                break;

        }
    }

    @Override
    public void toForgotPassWord() {

    }

    @Override
    public void showLoginView() {

        getUiBlockManager().addBlock(R.id.include_bolck_login, loginBlock);
    }

    @Override
    public void showAuthCodeView() {
        // Hides only the login section, and showForgotPassWordView hides only the code section, so
        // these steps expect the order login, then code, then password.
        includeBolckLogin.setVisibility(View.GONE);
        includeBolckVerfiyCode.setVisibility(View.VISIBLE);
        getUiBlockManager().addBlock(R.id.include_bolck_verfiy_code,smsVerificationBlock);
    }

    @Override
    public void showForgotPassWordView() {
        includeBolckVerfiyCode.setVisibility(View.GONE);
        includeBolckVerfiyPassword.setVisibility(View.VISIBLE);
        getUiBlockManager().addBlock(R.id.include_bolck_verfiy_password, verifyPasswordBlock);
    }

    @Override
    public void updateRemind(String remind) {
        // Sends the message to all three blocks, whether or not each one is visible.
        loginBlock.showRemind(remind);
        smsVerificationBlock.showRemind(remind);
        verifyPasswordBlock.showRemindMessage(remind);

    }

    @Override
    public void updateCodeTime(int time) {
        smsVerificationBlock.startCountdown(time);
    }

    @Override
    public void login() {
        // Finishing after starting the home tab screen takes the login screen off the back stack.
        hideLoading();
        startActivity(HomeTabActivity.getCallingIntent(this));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen and sets no result.
        this.finish();
    }

    @Subscribe
    public void  loginSucees(String tag){
        // Only this exact string closes the screen; any other posted string is ignored.
        if (tag.equals("loginsucess")){
            finish();
        };

    }
}
