/*
 * Runs the forgot-password flow as three numbered requests through the base presenter's subscribe
 * helpers: 0 sends a verification code, 1 checks it and 2 resets the password. checkVcode keeps
 * the phone and new password in fields so that, when request 1 reports the code as correct, the
 * success handler can chain straight into resetPassword with them.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.VcodeisRightBean;
import net.alvinor.teacher.clean.presentation.view.VerifyCodeView;

public class ForgetPasswordPresenter extends BaseHttpPresenter<VerifyCodeView> {
    private String newPassword;
    private String account;

    public ForgetPasswordPresenter(VerifyCodeView view) {
        super(view);
    }

    public void requestVcode(String phone) {
        subscribe3(app.getTeacherAPI().getvcode(phone), 0);
    }

    public void checkVcode(String phone, String vcode, String password) {
        newPassword = password;
        account = phone;
        // subscribe2 is given notHideLoadingTag so the loading indicator stays up while request
        // 1's result leads into request 2.
        subscribe2(app.getTeacherAPI().vcodeisright(phone, vcode), 1, notHideLoadingTag);
    }

    public void resetPassword(String phone, String password) {
        subscribe3(app.getTeacherAPI().forgetpwd(phone, password), 2);
    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object msgData) {
        super.onRtnCodeSuccess(response, requestCode, msgData);
        switch (requestCode) {
            case 0:
                HttpResult<VcodeisRightBean> rtnCodebean = (HttpResult<VcodeisRightBean>) response;
                view.showMessage(rtnCodebean.getBizData().getMsg());
                break;
            case 1:
                rtnCodebean = (HttpResult<VcodeisRightBean>) response;
                // Only an isRight of 1 goes on to the reset; any other value hides the loading
                // indicator and shows the server's message instead.
                if (rtnCodebean.getBizData().getIsRight() == 1) {
                    resetPassword(account, newPassword);
                } else {
                    view.hideLoading();
                    view.showMessage(rtnCodebean.getBizData().getMsg());
                }
                break;
            case 2:
                // Shows a fixed message, then lets the view finish the flow.
                view.showMessage("\u5bc6\u7801\u4fee\u6539\u6210\u529f");
                view.complete();
                break;
        }
    }

    @Override
    public void onRtnCodeError(Object response, int requestCode, Object extra) {
        super.onRtnCodeError(response, requestCode, extra);
        switch (requestCode) {
            case 0:
                // When sending the code fails, the view restores its code button.
                view.reCodeBtView();
                break;
        }
    }
}
