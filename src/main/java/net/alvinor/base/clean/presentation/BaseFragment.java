/*
 * Makes a Fragment act as a BaseView by forwarding messages, loading indicators and finish to its
 * host Activity. It registers with the application's system event bus in onCreate and unregisters
 * in onDestroy, so the subscription spans the fragment's whole life. Every call through
 * getActivity depends on the fragment still being attached.
 */
package net.alvinor.base.clean.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import kale.ui.uiblock.UiBlockManager;
import kale.ui.uiblock.iface.UiBlockActivity;

import net.alvinor.base.FYTApplication;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ToastControl;

import org.greenrobot.eventbus.EventBusException;

/**
 * Fragment 基类：BaseView 的实现交给所在的 Activity
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * 与 BaseActivity 一样注册到应用事件总线，没有 @Subscribe 方法的子类注册失败时忽略
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBusControl.register(FYTApplication.getInstance().getSystemBus(), this);
        } catch (EventBusException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment while it is being
        // torn down.
        EventBusControl.unregister(FYTApplication.getInstance().getSystemBus(), this);
        super.onDestroy();
    }

    @Override
    public Context context() {
        // Returns null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void showMessage(String message) {
        // Toasts are skipped when detached, so a late network reply does not crash.
        if (getActivity() != null) {
            ToastControl.showToast(getActivity(), message);
        }
    }

    @Override
    public void showLoading() {
        // Loading calls are ignored unless the host implements BaseView.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 所在 Activity 的 UiBlock 管理器
     */
    public UiBlockManager getUiBlockManager() {
        // The cast throws ClassCastException if the host is not a UiBlockActivity.
        return ((UiBlockActivity) getActivity()).getUiBlockManager();
    }
}
