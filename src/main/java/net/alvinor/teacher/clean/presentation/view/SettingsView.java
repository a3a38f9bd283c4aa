/*
 * Settings screen contract. clearCache receives the cache size as a string, and updateProgress
 * receives progress and total as longs for a version update download.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface SettingsView extends BaseView {
    void logout();
    void clearCache(String cacheSize);
    void tutorial();
    void showVersion();
    void showUpdateVersion();
    void updateProgress(long progress, long total);
    void toForgotPassWord();
    void hideGuide();
}
