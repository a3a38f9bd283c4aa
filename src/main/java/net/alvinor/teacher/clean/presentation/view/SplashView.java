/*
 * Splash screen contract for choosing between the guide, home and login pages and for the update
 * flow, which reports progress and total as longs and installs from a File.
 */
package net.alvinor.teacher.clean.presentation.view;

import java.io.File;

import net.alvinor.base.clean.presentation.BaseView;

public interface SplashView extends BaseView{

    /**
     * 显示引导页面
     */
    void showGuide();
    void toHomePage();
    void toLoginPage();
    void login();
    void showUpdateVersion();
    void updateProgress(long progress, long total);
    void installApk(File file);
}
