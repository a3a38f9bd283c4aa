/*
 * Hooks Tinker patch loading into application start-up: the constructor passes every launch
 * argument unchanged to DefaultApplicationLike, and once the base context is attached
 * Beta.installTinker registers this instance.
 */
package net.alvinor.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * TinkerBuglyApplication 按类名创建的代理；应用自身的初始化在 FYTApplication/TeacherApplication 的 onCreate 中完成
 */
public class TinkerBuglyApplicationLike extends DefaultApplicationLike {

    public TinkerBuglyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                      long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        // super runs first so the parent's attach handling has finished before Tinker is installed
        // against this instance.
        super.onBaseContextAttached(base);
        // 安装 Tinker 补丁加载
        Beta.installTinker(this);
    }
}
