/*
 * The screen contract used when the guide ends: it either logs in with a saved account or opens
 * the login page.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * 引导页结束后：已保存账号则自动登录，否则进入登录页
 */
public interface GuideLoginView extends BaseView {
    void login();
    void toLoginPage();
}
