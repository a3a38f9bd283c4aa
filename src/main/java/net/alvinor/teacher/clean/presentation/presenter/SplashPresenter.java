/*
 * Drives the splash screen. checkAppVersion asks the server whether an update is needed, then
 * either shows the update prompt or continues to checkGuide. On first run checkGuide shows the
 * guide; otherwise autoLogin2 replays the stored user name and token to restore a UserSession.
 * Every login outcome ends in routeToNextPage, which waits three seconds on the main thread. It
 * then opens the home page if the credentials are still stored, or the login page if they were
 * removed. downloadUpdate fetches the APK named in the kept UpdateVersionBean and hands it to the
 * view to install.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import net.alvinor.base.Constant;
import net.alvinor.base.clean.data.cache.ProgressDownloader;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.UpdateVersionBean;
import net.alvinor.teacher.clean.data.net.jpush.JPushAliasHandler;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.view.SplashView;

public class SplashPresenter implements Presenter {

    private TeacherApplication application;
    private UserSession teacherCase;

    private SplashView view;

    public SplashPresenter(SplashView splashView) {
        view = splashView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Only the view is cleared; the login, version and timer callbacks check it for null
        // before calling it.
        view = null;
    }

    /**
     * 检查引导页
     * 1、查询sp，如果有记录表明已看过引导页，执行自动登陆业务逻辑
     * 2、没有记录，显示引导页面
     */
    public void checkGuide() {
        // application and teacherCase are first assigned here, so autoLogin2 relies on checkGuide
        // having run before it.
        application = TeacherApplication.getInstance();
        teacherCase = application.getTeacherCase();
        //查询是否有记录
        if (ConfigUtil.containsKey("start_guide18") && ConfigUtil.getBoolean("start_guide18", false)) {
            autoLogin2();
        } else {
            view.showGuide();
        }
    }

    /**
     * 自动登陆逻辑
     */
    public void autoLogin2() {
        // Without both a stored user name and a stored token there is nothing to replay, so the
        // flow goes straight to routeToNextPage, which then picks the login page.
        if (ConfigUtil.containsKey(Constant.USERNAME)
                && ConfigUtil.containsKey(Constant.OLDTOKEN)) {
            final String userName = ConfigUtil.getString(Constant.USERNAME);
            String token = ConfigUtil.getString(Constant.OLDTOKEN);
            LoggerUtil.d("userName:" + userName);
            application.subscribe(application.getTeacherAPI().autoLogin("teacherloginWithToken", userName, token),
                    new Observer() {

                        Disposable disposable;

                        @Override
                        public void onNext(Object o) {
                            handleResult((HttpResult) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        public void handleResult(HttpResult<TeacherLoginDataEntity> result) {
                            if (result.getRtnCode() != 0) {
                                if (view != null) {
                                    view.showMessage(result.getMsg());
                                }
                                // Removing the stored credentials before routing makes
                                // routeToNextPage choose the login page.
                                ConfigUtil.remove(Constant.USERNAME, Constant.OLDTOKEN);
                                routeToNextPage();
                            } else {
                                // A fresh UserSession replaces the application's session even if
                                // the reply then turns out to lack usable data.
                                teacherCase = new UserSession();
                                application.setTeacherCase(teacherCase);

                                // A login counts as valid only when the business data carries an
                                // access token. That token is then installed on the HTTP control
                                // for later requests.
                                if (result.getBizData() != null && result.getBizData().getAccess_token() != null) {
                                    teacherCase.saveLogin(result.getBizData());
                                    application.getHttpControl().setsToken(teacherCase.getLoginData().getAccess_token());
                                    // The push alias is registered only when no "jpush_alias"
                                    // entry is stored yet, using the teacher's mobile, school code
                                    // and classes.
                                    if (!ConfigUtil.containsKey("jpush_alias")) {
                                        JPushAliasHandler.getInstance().setJPushAudience(teacherCase.getLoginData().getMobile(), teacherCase.getLoginData().getSchoolCode(), teacherCase.getLoginData().getClasses());
                                    }
                                    // Posts an update event tagged "MeFragment" so that screen can
                                    // refresh its user data.
                                    EventBusControl.post(new BaseEvent("MeFragment", BaseEvent.EventAction.UPADTE));
                                    routeToNextPage();
                                    disposable.dispose();
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                } else {
                                    ToastControl.showToast(application, "登录用户信息异常，请重新登录");
                                    // Credentials are cleared here as well, so the delayed route
                                    // opens the login page.
                                    ConfigUtil.remove(Constant.USERNAME, Constant.OLDTOKEN);
                                    routeToNextPage();
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network error the credentials stay stored, so the delayed route
                            // still opens the home page.
                            routeToNextPage();
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onComplete() {
                            disposable = null;
                        }

                    });
        } else {
            routeToNextPage();
        }
    }

    /**
     * 跳转到下一个界面逻辑
     */
    public void routeToNextPage() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                e.onNext("run");
                e.onComplete();
            }
        });
        // Emits once after three seconds on the Android main thread, so the navigation below runs
        // on the UI thread.
        Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object object) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        // The decision is made when the timer fires and reads the credentials as
                        // autoLogin2 left them: present means the home page, removed means the
                        // login page.
                        if (ConfigUtil.containsKey(Constant.USERNAME)
                                && ConfigUtil.containsKey(Constant.OLDTOKEN)) {
                            if (view != null) {
                                view.toHomePage();
                            }
                        } else {
                            if (view != null) {
                                view.toLoginPage();
                            }
                        }
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showMessage(e.getMessage());
                        }
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
    }

    private UpdateVersionBean updateVersion;

    /**
     * 检查版本更新
     */
    public void checkAppVersion() {
        TeacherApplication.getInstance().subscribe(
                TeacherApplication.getInstance().getTeacherAPI().checkversion("teacher_app", SystemUtil.getAppVersion(TeacherApplication.getInstance()), "android"),
                new Observer() {

                    Disposable disposable;

                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleResult(HttpResult<UpdateVersionBean> result) {
                        // A null result or a missing view skips both the update prompt and
                        // checkGuide, so the splash flow stops there.
                        if (result != null && view != null) {
                            updateVersion = result.getBizData();
                            // Only need_update == 1 triggers the prompt; any other value, or
                            // missing data, continues to the guide check.
                            if (updateVersion != null && updateVersion.getNeed_update() == 1) {
                                view.showUpdateVersion();
                            } else {
                                checkGuide();
                            }
                        }
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showMessage(e.getMessage());
                            // A failed version check does not block startup; the guide check
                            // proceeds whenever a view is present.
                            checkGuide();
                        }
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }

                });
    }

    /**
     * Progress state shared with the download listener; totalBytes is set once, from the first
     * content length reported.
     */
    long totalBytes;
    long downloadStartTime;
    long downloadedBytes = 0;

    public void downloadUpdate() {
        // The APK always goes to the same file name in the public Downloads directory.
        final File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "new_teacher.apk");
        // updateVersion must have been set by checkAppVersion or setUpdateVersion before this
        // call, since its APK URL is read here.
        new ProgressDownloader(updateVersion.getApk_url(), apkFile, new ProgressDownloader.ProgressListener() {

            @Override
            public void onPreExecute(long contentLength) {
                // Only the first reported content length is kept; the view's first progress call
                // receives it divided by 1024, with zero progress.
                if (totalBytes == 0) {
                    totalBytes = contentLength;
                    view.updateProgress((int) (contentLength / 1024), 0L);
                }
            }

            @Override
            public void update(long bytesRead, boolean done) {
                long current = downloadedBytes + bytesRead;
                view.updateProgress(totalBytes, current + downloadedBytes);
                if (done) {
                    // When the download reports done, the install call is posted to the Android
                    // main thread through an empty Observable whose completion runs it, and only
                    // if a view is still present.
                    Observable.empty()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    if (view != null) {
                                        view.installApk(apkFile);
                                    }
                                }
                            })
                            .subscribe();
                }
            }

            @Override
            public void errUPdate() {
            }

        }).download(0);

    }

    public UpdateVersionBean getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(UpdateVersionBean updateVersion) {
        this.updateVersion = updateVersion;
    }
}
