/*
 * Runs the teacher login: it checks the mobile and password locally and logs in through the
 * teacher API. It then either finishes the login, or, when the server asks for a password refresh,
 * routes the user through the verification-code and reset-password steps. The login reply is kept
 * in loginData and later calls read its mobile, so verifyCode, sendVerifyCode and resetPassword
 * need an earlier login2 reply with return code 0. onLoginSuccess saves the session, installs it
 * on TeacherApplication and posts an update event before telling the view. Results reach the
 * LoginView through anonymous Observers passed to TeacherApplication.subscribe.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.VcodeisRightBean;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.view.LoginView;

public class LoginPresenter implements Presenter {
    private TeacherLoginDataEntity loginData;
    /**
     * Created anew for each accepted login reply; onLoginSuccess saves loginData into it and
     * installs it on TeacherApplication.
     */
    private UserSession teacherCase;
    //View
    LoginView view;
    public LoginPresenter(LoginView view1) {
        this.view=view1;
        // Calls ConfigUtil.remove with the USERNAME and OLDTOKEN constants each time a presenter
        // is built, before any login attempt.
        ConfigUtil.remove(Constant.USERNAME,Constant.OLDTOKEN);
    }

    /***
     * 登录
     */
    public void login2(Button  button,final String mobile,final String password){
        //手机号
        int count=password.length();
        // The mobile must pass StringUtil.isNumber and be exactly 11 characters, so a 10-digit
        // entry is rejected. The password is checked only after that and must have 6 to 12
        // characters.
        if (StringUtil.isNullOrEmpty(mobile)|| !StringUtil.isNumber(mobile)|| mobile.length() != 11) {
            view.updateRemind("手机号错误！");
            return;
        }else if(StringUtil.isNullOrEmpty(password)||count<6||count>12){
            view.updateRemind("密码必须是6-12位字母,数字");
            return;
        }
       // The button stays greyed and disabled while the request runs; error, completion and the
       // reply handler each re-enable it.
       setButtonEnabled(button,false);

        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().login("teacherlogin",mobile,password), new Observer<HttpResult<TeacherLoginDataEntity>>() {
            Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;

            }

            @Override
            public void onNext(HttpResult<TeacherLoginDataEntity> httpResult) {
                handleResult(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                ToastControl.showToast(TeacherApplication.getInstance(), e.getMessage());
                setButtonEnabled(button,true);
            }

            @Override
            public void onComplete() {
                setButtonEnabled(button,true);
                disposable=null;
            }

            public void handleResult(HttpResult<TeacherLoginDataEntity> result) {
                // Re-enabled as soon as a reply arrives, before the return code is checked, so the
                // user can retry after a server-side error.
                setButtonEnabled(button,true);
                if (result.getRtnCode() != 0) {
                    view.showMessage(result.getMsg());
                    return;
                }
                loginData = result.getBizData();
                // The code is already known to be 0 here, so this branch turns on loginData and
                // its access token being present.
                if (result.getRtnCode() == 0 && loginData != null && loginData.getAccess_token() != null) {
                    // The typed mobile is copied into loginData because the verification,
                    // code-sending and reset requests read it from there.
                    loginData.setMobile(mobile);
                    teacherCase=new UserSession();
                    // A refresh_pwd of 1 holds back the login: the view switches to the auth-code
                    // step, and onLoginSuccess runs only once resetPassword gets a zero return
                    // code.
                    if(loginData.getRefresh_pwd()==1){
                        view.showAuthCodeView();
                    }else{
                        onLoginSuccess();
                    }
                    // Disposed only on this path; replies with an error code or no token end
                    // through onComplete.
                    disposable.dispose();
                } else {
                    view.updateRemind("" + result.getMsg());
                }
            }
        });

    }

    /**
     * Sets the background's saturation to 0 (grey) when disabling and to 1 (full colour) when
     * enabling, then sets enabled and clickable together. The button needs a non-null background
     * drawable for the colour filter.
     */
    private void setButtonEnabled(View button,boolean able){
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(able ? 1f : 0f);
        Drawable d=button.getBackground();
        d.setColorFilter(new ColorMatrixColorFilter(cm));
        button.setBackground(d);
        button.setEnabled(able);
        button.setClickable(able);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 登录成功
     */
    public void onLoginSuccess() {
        // Saving is skipped when no login reply is stored, but teacherCase, whatever its value, is
        // still installed on the application.
        if (teacherCase != null && loginData != null) {

            teacherCase.saveLogin( loginData);
        }
        TeacherApplication.getInstance().getTeacherCase();
        TeacherApplication.getInstance().setTeacherCase(teacherCase);
        //登录成功，通知更新页面
        BaseEvent baseEvent = new BaseEvent("MeFragment", BaseEvent.EventAction.UPADTE);
        EventBusControl.post(baseEvent);
        // hideLoading and login run only when a view is attached; the session and the event above
        // are handled regardless.
        if (view != null) {
            view.hideLoading();
            view.login();
        }
    }
    /***
     * 校验动态验证码
     * @param code
     */
    public void verifyCode(String code) {
         //校验验证码是否正确
        if (StringUtil.isNullOrEmpty(code)){
            view.updateRemind("动态码不能为空");
            return;
        }
        // loginData.getMobile() needs loginData to have been set by a login2 reply with return
        // code 0.
        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().vcodeisright(loginData.getMobile(),code), new Observer<HttpResult<VcodeisRightBean>>() {
            Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(HttpResult<VcodeisRightBean> httpResult) {
                handleResult(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                view.updateRemind(e.getMessage());
            }

            @Override
            public void onComplete() {
                disposable=null;
            }

            public void handleResult(final HttpResult<VcodeisRightBean> result) {
                // A non-zero code shows the server message and stops. An isRight of 1 opens the
                // password-reset view, and any other value shows the reply's own message.
                if (result.getRtnCode() != 0) {
                    view.showMessage(result.getMsg());
                    return;
                }
                if(result==null||result.getBizData()==null){
                    view.showMessage("服务器出错！");
                    return;
                }

                    VcodeisRightBean data=result.getBizData();
                    int isRight= data.getIsRight();
                    if(isRight==1)
                        view.showForgotPassWordView();
                    else{
                        String msg= data.getMsg();
                        view.updateRemind(msg);
                    }
            }
        });
    }
    /***
     * 重设密码
     * @param password
     */
    public void resetPassword(String password,String password2){
        // The match check comes first, so mismatched entries report that before the length rule,
        // which is the same 6 to 12 limit as login2. A zero return code counts as a completed
        // login, and onLoginSuccess finishes it with the loginData and teacherCase kept from the
        // earlier login reply.
        int count=password.length();
        if(!password.equals(password2)){
            view.updateRemind("两次密码必须相同");
        }else if(StringUtil.isNullOrEmpty(password)||count<6||count>12){
            view.updateRemind("密码必须是6-12位字母,数字");
        }else{
            TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().forgetpwd(loginData.getMobile(),password),new Observer<HttpResult<Object>>() {
                Disposable disposable;
                @Override
                public void onSubscribe(Disposable d) {
                    disposable=d;
                }

                @Override
                public void onNext(HttpResult<Object> objectHttpResult) {
                    handleResult(objectHttpResult);
                }

                @Override
                public void onError(Throwable e) {
                    view.showMessage(e.getMessage());
                }

                @Override
                public void onComplete() {
                    disposable=null;
                }

                public void handleResult(final HttpResult<Object> result) {
                    if (result.getRtnCode()==0) {
                        onLoginSuccess();
                    }else{
                        view.updateRemind(result.getMsg());
                    }
                }
            });
        }
    }
    public void sendVerifyCode(){
        // Asks for a new code for the mobile stored in loginData. When the reply carries data, its
        // expire_second drives the view's countdown and a sent message is shown; otherwise the
        // server message is shown.
        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getvcode(loginData.getMobile()), new Observer<HttpResult<VcodeisRightBean>>() {
            Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(HttpResult<VcodeisRightBean> result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                disposable=null;
            }
            public void handleResult(final HttpResult<VcodeisRightBean> result) {
                if ( result==null||result.getBizData() == null) {
                    view.updateRemind(result.getMsg());
                } else {
                    VcodeisRightBean r = result.getBizData();
                    view.updateCodeTime(r.getExpire_second());
                    view.updateRemind("已发送，请及时查收");
                }
            }

        });

    }
}
