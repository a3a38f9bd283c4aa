/*
 * Login screen contract. It switches between the login, auth code and forgot password views,
 * updates a remind message from a string, and updates the code timer from an int.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface LoginView extends BaseView{
    void login();
    void showAuthCodeView();
    void showLoginView();
    void showForgotPassWordView();
    void toForgotPassWord();
    void updateRemind(String message);
    void updateCodeTime(int time);
}
