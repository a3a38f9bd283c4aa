/*
 * Supplies subclasses with shared lifecycle wiring, a reusable progress dialog and a network-loss
 * dialog. Most lifecycle overrides build an AspectJ JoinPoint from a static descriptor set up in
 * initJoinPoints and pass it to UiBlockActivityAspect after the superclass call, so the lazily
 * created UiBlockManager sees each callback. onCreate registers the activity with FYTApplication
 * and its system EventBus and onDestroy undoes both; while registered, the activity receives
 * JPushEvent and network-state events on the main thread. The BaseView calls for loading and
 * messages map onto one ProgressDialog and toasts.
 */
package net.alvinor.base.clean.presentation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import kale.ui.uiblock.UiBlockManager;
import kale.ui.uiblock.aspect.UiBlockActivityAspect;
import kale.ui.uiblock.iface.UiBlockActivity;

import net.alvinor.base.Constant;
import net.alvinor.base.FYTApplication;
import net.alvinor.base.R;
import net.alvinor.base.clean.data.event.JPushEvent;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.NetBroadcastReceiver;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.NetWorkUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity implements UiBlockActivity, BaseView {

    /**
     * Created lazily by showProgressDialog and reused across calls; dismissed and cleared in
     * onDestroy.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Null until getUiBlockManager first runs; getInternalManager hands back this field without
     * creating it.
     */
    private UiBlockManager mUiBlockManager;

    public BaseActivity() {
    }


    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pairs the static descriptor with this call's arguments, boxing the two ints through
        // Conversions, so the aspect can read them.
        JoinPoint joinPoint = Factory.makeJP(onActivityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } finally {
            // Runs in finally, so the UI-block manager is notified even when the superclass call
            // throws; the other lifecycle overrides below follow the same pattern.
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(onNewIntentJoinPoint, this, this, intent);
        UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(Bundle outState) {
        JoinPoint joinPoint = Factory.makeJP(onSaveInstanceStateJoinPoint, this, this, outState);
        try {
            super.onSaveInstanceState(outState);
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    @CallSuper
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onRestoreInstanceStateJoinPoint, this, this, savedInstanceState);
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each registration has its own try, so a failure adding to the application's activity
        // list does not skip the EventBus registration; errors are only printed.
        try {
            FYTApplication.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Lets the @Subscribe methods below receive events posted on the application's system
            // bus, on the main thread.
            EventBusControl.register(((FYTApplication) getApplication()).getSystemBus(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        JoinPoint joinPoint = Factory.makeJP(onStartJoinPoint, this, this);
        try {
            super.onStart();
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    @CallSuper
    public void onRestart() {
        JoinPoint joinPoint = Factory.makeJP(onRestartJoinPoint, this, this);
        try {
            super.onRestart();
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 显示BuildTime信息的TextView
        if (Constant.DEBUG) {
            // Debug builds only: on every attach, a centered red label spanning the full width is
            // added as a new child of the window's root view.
            View rootView = getWindow().getDecorView().getRootView();
            // The instanceof check skips the label when the root view cannot hold children.
            if (rootView instanceof ViewGroup) {
                ViewGroup decorView = (ViewGroup) rootView;
                TextView infoTxt = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                infoTxt.setLayoutParams(params);
                infoTxt.setGravity(Gravity.CENTER);
                infoTxt.setTextColor(Color.RED);
                infoTxt.setText("BuildTime : 03/06 17:23");

                decorView.addView(infoTxt);
            }
        }
    }

    @Override
    @CallSuper
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        try {
            super.onResume();

            // Analytics session tracking is paired: started here in onResume, ended in onPause
            // below.
            MobclickAgent.onResume(this);
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        JoinPoint joinPoint = Factory.makeJP(onPauseJoinPoint, this, this);
        try {
            super.onPause();

            MobclickAgent.onPause(this);
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    @CallSuper
    public void onStop() {
        JoinPoint joinPoint = Factory.makeJP(onStopJoinPoint, this, this);
        try {
            super.onStop();
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        try {
            super.onDestroy();

            // Undoes both registrations from onCreate; unlike there, an exception here is not
            // caught, though the finally block still notifies the aspect.
            FYTApplication.getInstance().removeActivity(this);

            EventBusControl.unregister(((FYTApplication) getApplication()).getSystemBus(), this);

            // Dismisses the progress dialog and drops the reference, so it is not reused after the
            // activity is destroyed.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } finally {
            UiBlockActivityAspect.aspectOf().callManagerMethods(joinPoint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JPushEvent event) {
        int type = event.type;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    @UiThread
    public void showMessage(String text) {
        ToastControl.showToast(this, text);
    }

    @Override
    @UiThread
    public void showLoading() {
        showProgressDialog();
    }

    /**
     * showProgressDialog always leaves mProgressDialog non-null and resets touch-outside cancel to
     * false, so this call afterwards replaces that reset with the caller's choice.
     */
    public void showLoadingIsCancelOntouch(boolean isCancel) {
        showProgressDialog();
        mProgressDialog.setCanceledOnTouchOutside(isCancel);
    }

    @Override
    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }

    //Dialog
    private AlertDialog netDialog;

    /**
     * Reacts only when the package name is net.alvinor.student; the launcher, the teacher package
     * and any other package ignore network changes. For no network or a network exception it shows
     * a dialog that cannot be cancelled and whose button opens Wi-Fi settings; any other state
     * dismisses an existing dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetBroadcastReceiver.NetState netState) {
        switch (getPackageName()) {
            case "net.alvinor.student":   //学生端
                if ((netState == NetBroadcastReceiver.NetState.NETWORK_NONE)    //无网
                        || (netState == NetBroadcastReceiver.NetState.NET_EXCEPTION)) {   //网络异常
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.mDialogStyle);
                    final View layout = getLayoutInflater().inflate(R.layout.s_dialog_network_out, null);
                    builder.setView(layout);
                    // A new dialog is shown only when none exists or the old one is hidden, so
                    // repeated loss events do not stack dialogs; the builder and layout are still
                    // built on every event.
                    if (netDialog == null || !netDialog.isShowing()) {
                        netDialog = builder.show();
                    }
                    // Size is applied after show: height wraps the content and width comes from
                    // the dp_300 dimension resource.
                    WindowManager.LayoutParams params = netDialog.getWindow().getAttributes();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //宽高可设置具体大小
                    params.width = (int) getResources().getDimension(R.dimen.dp_300);
                    layout.findViewById(R.id.btn_dispose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    // Back press cannot close it; it goes away only when a later event reports a
                    // connected state.
                    netDialog.setCancelable(false);
                    netDialog.getWindow().setAttributes(params);

                    if (netState == NetBroadcastReceiver.NetState.NET_EXCEPTION) {   //网络异常
                        // Only the exception state starts NetWorkUtils' check handler; a plain
                        // no-network state does not.
                        new NetWorkUtils().startCheckNetHandler();
                    }
                } else {   //有网、wifi、移动网络
                    // netDialog stays null until the first loss event, so a connected state before
                    // that does nothing.
                    if (netDialog != null) {
                        netDialog.dismiss();
                    }
                }
                break;

            case "net.alvinor.launcher":
                break;
            case "net.alvinor.teacher":
                break;
            default:
                break;
        }
    }


    /*
    /* 描述：dialog
    /**/
    public void showProgressDialog() {
        // Built once and reused; the spinner, message and back-press cancel settings are applied
        // only at creation.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(BaseActivity.this);
            mProgressDialog.setProgress(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("处理中....");
            mProgressDialog.setCancelable(true);
        }

        // Reset on every show, so a true set earlier by showLoadingIsCancelOntouch does not carry
        // over to the next plain showLoading.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        mProgressDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden; the instance is
        // kept for the next show.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public UiBlockManager getUiBlockManager() {
        // Lazy creation means the manager exists only once something asks for it through this
        // method.
        if (mUiBlockManager == null) {
            mUiBlockManager = new UiBlockManager(this);
        }
        return mUiBlockManager;
    }

    @Override
    public UiBlockManager getInternalManager() {
        // Returns the field as it is, which is null until getUiBlockManager has run once.
        return mUiBlockManager;
    }

    static {
        // Runs at class initialization, before any instance exists, so every lifecycle override
        // finds its descriptor set.
        initJoinPoints();
    }

    /**
     * These fields have no initializers, so the values the earlier static block assigns are not
     * overwritten when their declarations are reached.
     */
    private static JoinPoint.StaticPart onActivityResultJoinPoint;
    private static JoinPoint.StaticPart onNewIntentJoinPoint;
    private static JoinPoint.StaticPart onSaveInstanceStateJoinPoint;
    private static JoinPoint.StaticPart onRestoreInstanceStateJoinPoint;
    private static JoinPoint.StaticPart onStartJoinPoint;
    private static JoinPoint.StaticPart onRestartJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;
    private static JoinPoint.StaticPart onPauseJoinPoint;
    private static JoinPoint.StaticPart onStopJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    /**
     * Called once from the static block; one Factory tied to BaseActivity builds ten
     * method-execution descriptors, one for each field above.
     */
    private static void initJoinPoints() {
        // Each descriptor records the method name, declaring class, parameter types and names, and
        // return type. Each join point must match the method it is named after.
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "net.alvinor.base.clean.presentation.BaseActivity", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 63);
        onNewIntentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNewIntent", "net.alvinor.base.clean.presentation.BaseActivity", "android.content.Intent", "intent", "", "void"), 69);
        onSaveInstanceStateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "net.alvinor.base.clean.presentation.BaseActivity", "android.os.Bundle", "outState", "", "void"), 74);
        onRestoreInstanceStateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRestoreInstanceState", "net.alvinor.base.clean.presentation.BaseActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 79);
        onStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "net.alvinor.base.clean.presentation.BaseActivity", "", "", "", "void"), 101);
        onRestartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRestart", "net.alvinor.base.clean.presentation.BaseActivity", "", "", "", "void"), 107);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "net.alvinor.base.clean.presentation.BaseActivity", "", "", "", "void"), 129);
        onPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "net.alvinor.base.clean.presentation.BaseActivity", "", "", "", "void"), 136);
        onStopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "net.alvinor.base.clean.presentation.BaseActivity", "", "", "", "void"), 143);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "net.alvinor.base.clean.presentation.BaseActivity", "", "", "", "void"), 148);
    }
}
