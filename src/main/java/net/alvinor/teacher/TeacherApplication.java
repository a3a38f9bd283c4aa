/*
 * Application object that, in the main process only, stores itself as the singleton, builds the
 * TeacherAPI Retrofit service, registers the app tag and version with the HTTP layer, and installs
 * crash handling. Push, cache, sharing, analytics and X5 web setup wait until getTeacherCase first
 * runs, so getCache stays null until then unless setCache is called. The remaining fields hold
 * per-screen working objects that screens create, replace and read through getters and setters.
 * Some create methods release or reset the old object first.
 */
package net.alvinor.teacher;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;

import net.alvinor.base.Constant;
import net.alvinor.base.FYTApplication;
import net.alvinor.base.clean.domain.Scanner;
import net.alvinor.base.cockroach.Cockroach;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.clean.data.cache.CleanCache;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.JPushBean;
import net.alvinor.teacher.clean.data.net.TeacherAPI;
import net.alvinor.teacher.clean.data.net.jpush.JPushAliasHandler;
import net.alvinor.teacher.clean.domain.ClassTermInfo;
import net.alvinor.teacher.clean.domain.HomeworkStudentManager;
import net.alvinor.teacher.clean.domain.JPushList;
import net.alvinor.teacher.clean.domain.LocationManager;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.domain.UserSession;

/**
 * APP全局环境
 */
public class TeacherApplication extends FYTApplication {

    /**
     * Set only in the main process's onCreate, so getInstance returns null in any other process.
     */
    private static TeacherApplication instance;
    private CleanCache cache;
    /**
     * Retrofit proxy for TeacherAPI, created once in onCreate from the shared HTTP control's
     * Retrofit instance.
     */
    TeacherAPI teacherAPI;
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout kernel) {
                // The static block runs once when the class loads, so this creator serves every
                // SmartRefreshLayout without a header of its own. Colours are set on the kernel
                // before the header is returned.
                kernel.setPrimaryColorsId(R.color.fyt_25c4a5, R.color.white);
                return new BezierCircleHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            // Default footer for every layout without its own, with the icon size set to 20.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout kernel) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20f);
            }
        });
    }
    /**
     * 用户信息，首次调用getTeacherCase时创建
     */
    static UserSession teacherCase;

    TopicManager currentHomeworkReleaseCase;

    ClassTermInfo hwClassReportCase;

    /**
     * Replaced through createCurrentlyHomeworkCase, which releases the previous manager first.
     */
    HomeworkStudentManager currentlyHomeworkCase;
    /**
     * 极光推送消息
     */
    JPushList currentlyJPushCase;

    Scanner scanner;

    private QuestionListManager quesCorrecProcessCase;

    LocationManager regInfoCase;

    public TeacherAPI getTeacherAPI() {
        return teacherAPI;
    }

    public CleanCache getCache() {
        return cache;
    }

    public void setCache(CleanCache cache) {
        this.cache = cache;
    }

    public static TeacherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getCurProcessName comes from the base class. All setup below runs only in the process
        // whose name equals the package name; other processes skip it, including setting instance.
        if (getCurProcessName(this).equals("net.alvinor.teacher")) {
            instance = this;
            teacherAPI = getHttpControl().getRetrofit().create(TeacherAPI.class);
            // The version code becomes a String by concatenation: 18 becomes "18".
            getHttpControl().register(AppConstants.TEACHER_APP_TAG, BuildConfig.VERSION_CODE + "", BuildConfig.VERSION_NAME);
            Date curTime = new Date();
            // startTime is a Date held by the base class; the gap in milliseconds is logged below
            // as the startup time.
            long during = curTime.getTime() - startTime.getTime();

            initCockroach();
            initBugly();

            // Copies this build's DEBUG flag into the shared base Constant. Code that ran earlier
            // in onCreate saw the old value.
            Constant.DEBUG = BuildConfig.DEBUG;
            LoggerUtil.d("TeacherApplication启动时间：" + during + "毫秒");
        }
    }

    /**
     * 注册统计与分享组件
     */
    private void shareRegister() {
        // The channel name is read from the APK by Walle, using the application that TinkerManager
        // reports. Device type 1 and a null push secret are passed.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", WalleChannelReader.getChannel(TinkerManager.getApplication()), 1, null);
        // Turns off UMeng's own catching, leaving uncaught exceptions to the Cockroach and Bugly
        // handlers installed in onCreate.
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMShareAPI.get(this);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Called from getTeacherCase when no session exists. It starts JPush, creates the cache,
     * registers sharing and starts X5 web setup. Each call builds a new cache and repeats the
     * registrations.
     */
    private void init() {
        //设置开启日志
        JPushInterface.setDebugMode(true);
        //推送初始化
        JPushInterface.init(this);
        JPushAliasHandler.register(this);
        cache = new CleanCache(this);
        shareRegister();


        // With a null callback, no completion notice is received for the X5 setup.
        QbSdk.initX5Environment(this, null);
    }

    /**
     * Lazily creates the session, and the first call also runs init. Because teacherCase is
     * static, a setTeacherCase(null) makes the next call run init again and replace the cache.
     */
    public UserSession getTeacherCase() {
        if (teacherCase == null) {
            init();
            teacherCase = new UserSession();
        }
        return teacherCase;
    }

    /**
     * 注册UncaughtExceptionHandler
     */
    private void initCockroach() {
        //安装全局异常捕获
        Cockroach.install(new Cockroach.ExceptionHandler() {

            // Only logs the throwable with the thread's name; nothing is rethrown from here.
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                Log.e("TeacherApplication", "Uncaught exception in thread " + thread.getName(), throwable);
            }
        });
    }

    /**
     * 初始化腾讯Bugly
     */
    private void initBugly() {
        if (!BuildConfig.DEBUG)
            CrashReport.setIsDevelopmentDevice(this, BuildConfig.DEBUG);
        // The false third argument turns off Bugly's debug logging.
        CrashReport.initCrashReport(getApplicationContext(), AppConstants.BUGLY_APP_ID, false);
    }

    public TopicManager getCurrentHomeworkReleaseCase() {
        return currentHomeworkReleaseCase;
    }

    public void setCurrentHomeworkReleaseCase(TopicManager currentHomeworkReleaseCase) {
        this.currentHomeworkReleaseCase = currentHomeworkReleaseCase;
    }

    public ClassTermInfo getHwClassReportCase() {
        return hwClassReportCase;
    }

    public void setHwClassReportCase(ClassTermInfo hwClassReportCase) {
        this.hwClassReportCase = hwClassReportCase;
    }

    /**
     * Releases the previous homework manager before building a new one from the bean, so at most
     * one stays live.
     */
    public void createCurrentlyHomeworkCase(HomeworkBean bean) {
        if (currentlyHomeworkCase != null)
            currentlyHomeworkCase.release();
        currentlyHomeworkCase = new HomeworkStudentManager(this, bean);
    }

    public JPushList getCurrentJPushCase() {
        // Created on demand, so callers never receive null.
        if (null == currentlyJPushCase) {
            currentlyJPushCase = new JPushList();
        }
        return currentlyJPushCase;
    }

    public void addCurrentJPushCase(JPushBean bean) {
        if (null == currentlyJPushCase) {
            currentlyJPushCase = new JPushList();
        }
        currentlyJPushCase.addBean(bean);
        // Posts the fixed string NotificationUpdate on the system bus after each add so listeners
        // can refresh. The list is created on demand, as in getCurrentJPushCase.
        getSystemBus().post("NotificationUpdate");
    }

    public HomeworkStudentManager getCurrentlyHomeworkCase() {
        return currentlyHomeworkCase;
    }

    /**
     * A second call keeps the existing scanner instead of building another.
     */
    public void createScanner() {
        if (scanner == null)
            scanner = new Scanner(this);
    }

    /**
     * Destroys and clears the scanner so a later createScanner builds a fresh one; does nothing
     * when none exists.
     */
    public void destroyScanner() {
        if (scanner != null) {
            scanner.destroy();
            scanner = null;
        }
    }

    /**
     * Writes the static field, so the value is shared across instances and survives until
     * replaced.
     */
    public void setTeacherCase(UserSession teacherCase) {
        TeacherApplication.teacherCase = teacherCase;
    }

    public Scanner getScanner() {
        return scanner;
    }

    public QuestionListManager getQuesCorrectProcessCase() {
        return quesCorrecProcessCase;
    }

    /**
     * Resets the old manager, if any, and then always builds a new QuestionListManager; it takes
     * no argument.
     */
    public void setQuestionCorrectProBeanCase() {
        if (null != quesCorrecProcessCase) {
            quesCorrecProcessCase.reset();
        }
        quesCorrecProcessCase = new QuestionListManager(this);
    }

    public LocationManager getRegInfoCase() {
        return regInfoCase;
    }

    public void setRegInfoCase(LocationManager regInfoCase) {
        this.regInfoCase = regInfoCase;
    }
}
