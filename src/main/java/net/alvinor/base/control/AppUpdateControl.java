/*
 * Sends the app key, the installed version and the platform string to the checkversion endpoint,
 * then either shows an update dialog or reports through UpdateListener.notUpdate. register
 * disposes any request still running on the old instance before replacing it, so at most one check
 * is tracked. The request runs on the io scheduler and its result is handled on the main thread,
 * where the dialog is built. A forced update offers no way past the dialog; otherwise, skipping or
 * pressing update ends in notUpdate.
 */
package net.alvinor.base.control;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.alvinor.base.FYTApplication;
import net.alvinor.base.clean.data.javaBean.UpdateVersionBean;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.util.SystemUtil;

/**
 * 版本检查：向 api/checkversion 询问，需要更新时弹出更新对话框，否则回调 notUpdate
 */
public class AppUpdateControl {
    private static AppUpdateControl instance;

    private final String appKey;
    private UpdateListener updateListener;
    /**
     * Subscription of the latest requestUpdateApp call; onDestroy disposes it so no callback
     * arrives after teardown.
     */
    private Disposable request;

    private AppUpdateControl(String appKey) {
        this.appKey = appKey;
    }

    public static AppUpdateControl register(String appKey) {
        onDestroy();
        instance = new AppUpdateControl(appKey);
        return instance;
    }

    /**
     * Null before register and after onDestroy.
     */
    public static AppUpdateControl getInstance() {
        return instance;
    }

    /**
     * 取消未完成的检查
     */
    public static void onDestroy() {
        if (instance != null && instance.request != null) {
            instance.request.dispose();
        }
        instance = null;
    }

    public AppUpdateControl setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public void requestUpdateApp(final Activity activity) {
        FYTApplication app = FYTApplication.getInstance();
        request = app.getBaseApi().checkversion(appKey, SystemUtil.getAppVersion(activity), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<UpdateVersionBean>>() {
                    @Override
                    public void accept(HttpResult<UpdateVersionBean> result) {
                        UpdateVersionBean bean = result.getBizData();
                        // All three conditions must hold to prompt: a zero return code, a present
                        // payload and need_update equal to 1. Anything else, including an error
                        // code that comes with a payload, goes to notUpdate with whatever bean
                        // came back, which may be null.
                        if (result.getRtnCode() == 0 && bean != null && bean.getNeed_update() == 1) {
                            showUpdateDialog(activity, bean);
                        } else {
                            notUpdate(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 检查失败时按无需更新继续
                        notUpdate(null);
                    }
                });
    }

    private void showUpdateDialog(final Activity activity, final UpdateVersionBean bean) {
        // A finishing activity cannot host the dialog, so in that case the check ends without any
        // listener call.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + bean.getVersion_name())
                .setMessage(bean.getUpdate_log())
                .setCancelable(false)
                .setPositiveButton("立即更新", null);
        // 非强制更新可以跳过
        if (bean.getIsForced() != 1) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Skipping counts as not updating, which lets the caller carry on.
                    notUpdate(bean);
                }
            });
        }
        final AlertDialog dialog = builder.show();
        // 点击更新后不自动关闭对话框，强制更新时保持显示
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getApk_url())));
                // Only an optional update closes the dialog and lets the caller continue; a forced
                // update never reaches notUpdate from this dialog.
                if (bean.getIsForced() != 1) {
                    dialog.dismiss();
                    notUpdate(bean);
                }
            }
        });
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notUpdate(UpdateVersionBean bean) {
        if (updateListener != null) {
            updateListener.notUpdate(bean);
        }
    }

    public interface UpdateListener {
        void notUpdate(UpdateVersionBean updateVersionBean);
    }
}
