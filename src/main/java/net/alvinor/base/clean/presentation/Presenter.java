/*
 * Lets a screen drive its presenter's lifecycle through three calls.
 */
package net.alvinor.base.clean.presentation;

/**
 * Presenter 生命周期，跟随界面的 onResume/onPause/onDestroy
 */
public interface Presenter {
    void resume();

    void pause();

    void destroy();
}
