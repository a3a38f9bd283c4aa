/*
 * Defines the calls every screen offers its presenter.
 */
package net.alvinor.base.clean.presentation;

import android.content.Context;

/**
 * 所有界面（Activity/Fragment）共有的视图接口
 */
public interface BaseView {
    Context context();

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void finish();
}
