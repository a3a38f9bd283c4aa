/*
 * Runs teacher sign-up as a chain of requests keyed by type. requestVcode sends type 0 to get a
 * verification code. startSignup saves the form values and sends type 1 to check the code. A
 * correct code triggers type 2, the signin call, and its success moves the view to the user-info
 * screen. The constructor creates a LocationManager, stores it on app for later screens such as
 * school selection, and starts loading area data. Both error callbacks reset the code button for
 * type 0.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import io.reactivex.observers.DisposableObserver;
import net.alvinor.base.clean.data.pojo.BaseBizData;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.VcodeisRightBean;
import net.alvinor.teacher.clean.domain.LocationManager;
import net.alvinor.teacher.clean.presentation.view.RegisterView;

public class SignupPresenter extends BaseHttpPresenter<RegisterView> {

    /**
     * These hold the form values saved by startSignup; the type 1 reply reads phone, code and
     * password from here to build the signin request.
     */
    boolean registering;
    String phone;
    String password;
    String code;
    String extraInfo;

    /**
     * Created along with the presenter and handed to app in the constructor, so it stays reachable
     * after this screen until another presenter clears app's reference.
     */
    private final LocationManager regInfoCase = new LocationManager(app);

    public SignupPresenter(RegisterView view, Activity activity) {
        super(view);
        app.setRegInfoCase(regInfoCase);
        // The observer discards every event, so the presenter is never told whether area loading
        // succeeded or finished.
        regInfoCase.loadAreas(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestVcode(String mobile){
        // TextUtils.isEmpty treats null and an empty string alike, so both show the message and
        // send no request.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
        } else {
            // Type 0 routes the reply to case 0 of onRtnCodeSuccess, onError and onRtnCodeError.
            subscribe3(app.getTeacherAPI().getvcodeBySignup(mobile,"2"),0);
        }

    }

    private void checkVcode(final String phone, final String vcode) {
        // Loading stays visible through a correct code and the following signin request; it is
        // hidden when the code is reported wrong or when onRtnCodeError runs.
        view.showLoading();
        subscribe3(app.getTeacherAPI().vcodeisright(phone,vcode),1);
    }

    @Override
    public void onRtnCodeSuccess(Object t, int type, Object extra) {
        super.onRtnCodeSuccess(t, type, extra);
        switch (type) {
            case 0:
                HttpResult<VcodeisRightBean> getvcodeBySignup = (HttpResult<VcodeisRightBean>) t;
                // An rtnCode of 0 with isSignup equal to 1 means the number is already registered,
                // so the code button resets and the registered dialog opens; otherwise the
                // business message is shown.
                if (getvcodeBySignup.getRtnCode() == 0&& getvcodeBySignup.getBizData().getIsSignup() ==1) {
                    view.setCodeBtREset();
                    view.showRegisteredDialog();
                } else {
                    view.showMessage(getvcodeBySignup.getBizData().getMsg());
                }
                break;
            case 1:
                HttpResult<VcodeisRightBean> vcodeisRightBeanHttpResult = (HttpResult<VcodeisRightBean>) t;
                // Only an isRight of 1 continues to signin with type 2; any other value hides
                // loading and shows the server's message.
                if (vcodeisRightBeanHttpResult.getBizData().getIsRight() == 1) {
                    regInfoCase.setLocationProvince(phone);
                    regInfoCase.setLocationCity(code);
                    view.showLoading();
                    subscribe3(teacherAPI.signin(phone, code, password),2);
                } else {
                    view.hideLoading();
                    view.showMessage(vcodeisRightBeanHttpResult.getBizData().getMsg());
                }
                break;
            case 2:
                HttpResult<BaseBizData> addressbookAdd = (HttpResult<BaseBizData>) t;
                // A business code of 0 moves to toAddUserInfo; any other code only shows the
                // message.
                if (addressbookAdd.getBizData().getCode() == 0) {
                    view.toAddUserInfo();
                } else {
                    view.showMessage(addressbookAdd.getBizData().getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(Throwable t, int type, Object extra) {
        super.onError(t, type, extra);
        switch (type) {
            case 0:
                // When the type 0 request fails in transport, the button is reset so the user can
                // ask for a code again; other types get only the base handling.
                view.setCodeBtREset();
                break;
        }
    }

    @Override
    public void onRtnCodeError(Object t, int type, Object extra) {
        super.onRtnCodeError(t, type, extra);
        // Every rtnCode error, whatever its type, hides loading and shows the server message; only
        // type 0 also resets the code button.
        HttpResult httpResult = (HttpResult) t;
        view.hideLoading();
        view.showMessage(httpResult.getMsg());
        switch (type) {
            case 0:
                view.setCodeBtREset();
                break;
        }
    }

    /**
     * The value passed as mobileCode is sent as the code to check and is kept in the password
     * field, which later becomes the third signin argument.
     */
    public void startSignup(boolean registering,String phone,String mobileCode,String code,String extraInfo) {
        this.registering = registering;
        this.phone = phone;
        this.password = mobileCode;
        this.code = code;
        this.extraInfo = extraInfo;
        regInfoCase.setLocationProvince(phone);
        regInfoCase.setLocationCity(code);
        checkVcode(phone,mobileCode);
    }

    public boolean isRegistering() {
        return registering;
    }

    public void setRegistering(boolean registering) {
        this.registering = registering;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode2() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public LocationManager getRegInfoCase() {
        return regInfoCase;
    }
}
