/*
 * Builds app-wide services once at process start and hands them out through a static instance.
 * onCreate creates the disk and memory caches, the logging tools, the HTTP control with its REST
 * API and Retrofit-made BaseApi, a file manager and a private EventBus. The two subscribe helpers
 * run an Observable on the IO scheduler and deliver its results on the main thread. Both forward a
 * NoNetworkException to that bus. A static stack records activities so that they can all be
 * finished together on exit.
 */
package net.alvinor.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.facebook.stetho.Stetho;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tspoon.traceur.Traceur;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Stack;

import net.alvinor.base.clean.data.cache.Cache;
import net.alvinor.base.clean.data.cache.CacheManager;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.net.BaseApi;
import net.alvinor.base.clean.data.net.RestApi;
import net.alvinor.base.control.HttpControl;
import net.alvinor.base.exception.NoNetworkException;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.LoggerUtil;

import org.greenrobot.eventbus.EventBus;

public class FYTApplication extends TinkerBuglyApplication {
    private BaseApi baseApi;

    public Date startTime;
    /**
     * Scans the running app processes for the entry whose pid equals this process's pid and
     * returns its name. Returns null when no entry matches.
     */
    public String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
    /**
     * Returns null until onCreate has run, because instance is set only there.
     */
    public static FYTApplication getInstance() {
        return instance;
    }

    private static FYTApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        startTime=new Date();
        // Set first, so getInstance is non-null for every later step of onCreate.
        FYTApplication.instance = this;
        ConfigUtil.register(this);
        mDiskCache = CacheManager.disk(this);
        mMemeroyCache = CacheManager.memory(this);
        initDev();
        // Must come before restApi and baseApi, because both are obtained from this HttpControl.
        httpControl=new HttpControl(this);
        restApi=httpControl.getRestApi();
        fileManager=new FileManager();
        // A separate EventBus instance, not the library default. Subscribers must register on
        // getSystemBus() to receive the NoNetworkException posts below.
        systemBus = new EventBus();
        baseApi=getHttpControl().getRetrofit().create(BaseApi.class);
        // Logs the milliseconds since startTime was set at the top of onCreate. For example, it
        // logs 120 if setup took 0.12 s.
        LoggerUtil.d("FYTApplication启动时间："+(new Date().getTime()-startTime.getTime())+"毫秒");
    }
    /**
     * 初始化开发平台工具
     */
    private void initDev(){
        //logger
        Logger.init("FYT_LOG").logLevel(LogLevel.FULL) // 日志的输出等级，全部
                .methodCount(5); // 输出log时所显示的方法数
        Traceur.enableLogging();
        // Only Stetho depends on the flag; the logger and Traceur setup above runs in every build.
        if (Constant.DEBUG){
            Stetho.initializeWithDefaults(this);
        }
    }
    /**
     * doOnError only observes the error. A NoNetworkException is posted to systemBus, and the same
     * error still reaches subscriber.onError.
     */
    public void subscribe(Observable o, Observer subscriber) {
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                if (throwable instanceof NoNetworkException) {
                    // systemBus stays null until onCreate creates it, so a call made earlier skips
                    // the post.
                    if (systemBus!=null){
                        systemBus.post(throwable);
                    }
                }
            }
        }).subscribe(subscriber);
    }
    /**
     * Errors are handled here: a NoNetworkException is posted to systemBus, others are logged.
     */
    public void subscribe(Observable o, Consumer subscriber) {
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                if (throwable instanceof NoNetworkException) {
                    if (systemBus!=null){
                        systemBus.post(throwable);
                    }
                } else {
                    // Any other error is only logged, in its string form.
                    LoggerUtil.d(String.valueOf(throwable));
                }
            }
        });
    }


    /**
     * Package-private fields set once in onCreate; the getters below return null until then.
     */
    HttpControl httpControl;
    RestApi restApi;
    FileManager fileManager;
    EventBus systemBus;

    public BaseApi getBaseApi() {
        return baseApi;
    }

    public Cache getmDiskCache() {
        return mDiskCache;
    }

    public void setmDiskCache(Cache mDiskCache) {
        this.mDiskCache = mDiskCache;
    }

    public Cache getmMemeroyCache() {
        return mMemeroyCache;
    }

    public void setmMemeroyCache(Cache mMemeroyCache) {
        this.mMemeroyCache = mMemeroyCache;
    }

    /**
     * Filled from CacheManager in onCreate; the setters let other code swap either cache
     * afterwards.
     */
    private Cache mDiskCache;
    private Cache mMemeroyCache;

    public HttpControl getHttpControl() {
        return httpControl;
    }

    public RestApi getRestApi() {
        return restApi;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public EventBus getSystemBus() {
        return systemBus;
    }
    ///////////////////////////////////////////////////////////////////////////
    // app activity 管理
    ///////////////////////////////////////////////////////////////////////////

    private static Stack<Activity> activityStack;// activity栈
    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        try {
            // The stack is static and created lazily here, so it stays null until the first
            // activity is added.
            if (activityStack == null) {
                activityStack = new Stack<Activity>();
            }
            activityStack.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivity() {
        try {
            if (activityStack == null) {
                // If no activity was ever added, exiting ends the whole process instead of
                // finishing screens.
                System.exit(0);
            } else {
                // Finishes each non-null entry in insertion order, then empties the stack with a
                // single clear.
                int size = activityStack.size();
                for (int i = 0; i < size; i++) {
                    if (null != activityStack.get(i)) {
                        activityStack.get(i).finish();
                    }
                }
                activityStack.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束指定的Activity
     */

    public void finishActivity(Activity activity) {
        try {
            // Acts only on an activity that is not yet finishing, and only once the stack exists.
            // An activity that is already finishing is handled by removeActivity instead.
            if (activity != null && !activity.isFinishing()) {
                if (activityStack != null) {
                    // Removed before finish, so the stack no longer holds the activity when its
                    // finishing begins.
                    activityStack.remove(activity);
                    activity.finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 移除指定的Activity并不结束
     */
    public void removeActivity(Activity activity) {
        try {
            // Uses the opposite guard to finishActivity: it removes an activity only if it is
            // already finishing, and it never calls finish.
            if (activity != null && activity.isFinishing()) {
                if (activityStack != null) {
                    activityStack.remove(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        try {
            // The context argument is unused. Exiting is just finishAllActivity, which ends the
            // process when no activity was ever tracked.
            finishAllActivity();
        } catch (Exception e) {

        }
    }


}
