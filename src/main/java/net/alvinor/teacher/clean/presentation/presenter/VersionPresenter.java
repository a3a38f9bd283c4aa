/*
 * Backs the settings screen: cache size and clearing, logout, version check, and APK download and
 * install. The constructor sends a book version list request whose reply goes only to the base
 * handler. refreshCacheSize shows the cache size and starts checkVersion, which stores
 * versionBean. promptUpdate and downloadApk depend on that stored bean. downloadApk streams the
 * file from the bean's apk_url, reports progress through the shared byte counters, and on
 * completion installs on the main thread, but only after the APK's package name and signatures
 * match the running app.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.cache.ProgressDownloader;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.cache.CleanCache;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.UpdateVersionBean;
import net.alvinor.teacher.clean.presentation.view.SettingsView;

public class VersionPresenter extends BaseHttpPresenter<SettingsView> {
    Activity activity;
    private UpdateVersionBean versionBean;
    /**
     * Progress counters updated by the download listener. downloadedBytes is resumeOffset plus
     * bytes written, and totalBytes is set from the first content length reported.
     */
    long downloadedBytes;
    long totalBytes;
    long resumeOffset = 0;
    public static final int REQUEST_INSTALL_CODE = 88;

    private final CleanCache cleanCache = new CleanCache(TeacherApplication.getInstance());

    public VersionPresenter(Activity activity, SettingsView view) {
        super(view);
        this.activity = activity;
        // Fired as soon as the presenter is built. onRtnCodeSuccess below only forwards to super,
        // so this reply is handled by the base class.
        subscribe3(teacherAPI.getBookVersionList(), 0);
    }

    public void refreshCacheSize() {
        this.view.clearCache(FileManager.getFileSize(cleanCache.getCacheSize()));
        checkVersion();
    }

    @Override
    public void onRtnCodeSuccess(Object is, int requestCode, Object extra) {
        super.onRtnCodeSuccess(is, requestCode, extra);
    }

    public void clearCache() {
        view.showLoading();
        // Loading is shown before the clear starts and hidden two seconds after the clear
        // completes, at which point the cache size is read again and shown.
        TeacherApplication.getInstance().subscribe(cleanCache.clearCache(), new Observer() {
            Disposable disposable;

            @Override
            public void onNext(Object o) {
                onClear((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            public void onClear(Boolean flag) {
                this.disposable = null;
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                // new Handler() binds to the looper of the thread that onComplete runs on, so that
                // thread must have one.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        view.hideLoading();
                        view.clearCache(FileManager.getFileSize(cleanCache.getCacheSize()));
                    }
                }, 2000L);

            }
        });
    }

    /**
     * Removes the stored username and old token, then runs clearCache, which refreshes the size
     * display. The second subscription below also calls view.logout after the same two-second
     * delay.
     */
    public void logoutAndClearCache() {
        //退出及清缓存
        ConfigUtil.remove(Constant.USERNAME, Constant.OLDTOKEN);

        clearCache();

        TeacherApplication.getInstance().subscribe(cleanCache.clearCache(), new Observer() {
            Disposable disposable;

            @Override
            public void onNext(Object o) {
                onClear((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            public void onClear(Boolean flag) {
                this.disposable = null;
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());

            }

            @Override
            public void onComplete() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.clearCache(FileManager.getFileSize(cleanCache.getCacheSize()));
                        view.logout();
                    }
                }, 2000L);
            }
        });
    }

    public void checkVersion() {
        TeacherApplication.getInstance().subscribe(
                TeacherApplication.getInstance().getTeacherAPI()
                        .checkversion("teacher_app",
                                SystemUtil.getAppVersion(TeacherApplication.getInstance()), "android"),
                new Observer() {

                    Disposable disposable;

                    @Override
                    public void onNext(Object o) {
                        handleVersion((HttpResult<UpdateVersionBean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    public void handleVersion(HttpResult<UpdateVersionBean> data) {
                        // Stores the bizData. When need_update is 0, version_code is replaced with
                        // the installed version, so the view shows the current version.
                        if (data != null) {
                            versionBean = data.getBizData();
                            if (data.getBizData().getNeed_update() == 0) {
                                versionBean.setVersion_code(SystemUtil.getAppVersion(TeacherApplication.getInstance()) + "");
                            }
                            view.showVersion();
                        }
                        // Disposed after the first result, so only one emission is handled.
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        this.disposable = null;
                    }
                });
    }

    public UpdateVersionBean getVersionBean() {
        return versionBean;
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public void promptUpdate() {
        // With no version loaded yet, this only starts a check and returns, so the user has to
        // trigger the prompt again after the version arrives.
        if (versionBean == null) {
            checkVersion();
            return;
        }
        if (versionBean.getNeed_update() == 0) {
            this.view.showMessage("当前已经是最新版本！");
        } else {
            this.view.showUpdateVersion();
        }
    }

    public void downloadApk() {
        // getExternalFilesDir returns null when external storage is unavailable, and in that case
        // the public Downloads folder is used instead.
        File downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null) {
            downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        // A fixed file name is used, so each download writes to the same file.
        final File apkFile = new File(downloadDir, "new_teacher.apk");
        ProgressDownloader downloader = new ProgressDownloader(versionBean.getApk_url(), apkFile, new ProgressDownloader.ProgressListener() {
            @Override
            public void onPreExecute(long contentLength) {
                // Only the first reported content length is recorded, and later calls leave
                // totalBytes unchanged.
                if (totalBytes == 0) {
                    totalBytes = contentLength;
                    view.updateProgress((int) (contentLength / 1024), 0);
                }
            }

            @Override
            public void errUPdate() {

            }

            @Override
            public void update(long bytesWritten, boolean done) {
                // Adds resumeOffset to the bytes written. resumeOffset stays 0 here because the
                // download starts at offset 0.
                downloadedBytes = resumeOffset + bytesWritten;
                view.updateProgress(totalBytes, resumeOffset + bytesWritten);

                if (done) {
                    // install on the main thread once the download has finished
                    io.reactivex.Observable.empty().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            installApk(apkFile);

                        }
                    }).subscribe();
                }
            }
        });
        downloader.download(0);
    }

    protected void installApk(File result) {
        // An APK that fails the signer check is deleted and never handed to the installer.
        if (!hasSameSignerAsApp(result)) {
            result.delete();
            view.showMessage("安装包校验失败");
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
        // The install intent is started in a new task, and this activity finishes right after
        // launching it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, 99);
        activity.finish();
    }

    private boolean hasSameSignerAsApp(File apk) {
        PackageManager pm = activity.getPackageManager();
        // Reads the signing certificates from the downloaded archive. A missing archive, or one
        // with no signatures, fails the check.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Passes only when the archive's package name equals this app's package name and both
            // signature arrays are equal element by element. A lookup failure counts as a
            // mismatch.
            return activity.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public void setEdition(String edition) {
        // Sent with code 1, and the reply is handled only by the base class.
        subscribe3(teacherAPI.setEdition(edition), 1);
    }

    public String getEdition() {
        TeacherLoginDataEntity loginDataEntity = TeacherApplication.getInstance().getTeacherCase().getLoginData();
        // Returns "" when there is no login entity or its edition is empty, so the result is never
        // null.
        return loginDataEntity == null ? "" : TextUtils.isEmpty(loginDataEntity.getEdition()) ? "" : loginDataEntity.getEdition();
    }
}
