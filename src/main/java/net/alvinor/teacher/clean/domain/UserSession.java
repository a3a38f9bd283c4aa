/*
 * Keeps the logged-in teacher's data in a static field shared by all instances. On login it saves
 * that data to preferences and a disk cache, and on first read it restores the data from the cache
 * under a key built from the stored username. Both paths pass the access token to the
 * application's HTTP control.
 */
package net.alvinor.teacher.clean.domain;

import com.umeng.analytics.MobclickAgent;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.data.cache.Cache;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.net.jpush.JPushAliasHandler;

public class UserSession {
    static TeacherLoginDataEntity loginData;
    Cache diskCache;

    /**
     * The username is stored before the cache key is built, because the key reads it back from
     * ConfigUtil; the write to the disk cache is started through putAsync.
     */
    public void saveLogin(TeacherLoginDataEntity body) {
        loginData = body;
        ConfigUtil.putString(Constant.USERNAME, body.getUser_name());
        ConfigUtil.putString(Constant.OLDTOKEN, body.getAccess_token());
        MobclickAgent.onProfileSignIn(body.getUser_name());

        String cacheKey = "cache_logindata" + ConfigUtil.getString(Constant.USERNAME);
        JPushAliasHandler.getInstance().setJPushAudience(body.getMobile(), body.getSchoolCode(), body.getClasses());
        TeacherApplication.getInstance().getHttpControl().setsToken(body.getAccess_token());
        diskCache = TeacherApplication.getInstance().getmDiskCache();
        diskCache.putAsync(cacheKey, body);
    }

    public TeacherLoginDataEntity getLoginData() {
        // Restores only when nothing is held yet and a username is stored. If the cache has no
        // entry, loginData stays null, getAccess_token throws, the exception is swallowed, and
        // null is returned.
        if (null == loginData && ConfigUtil.containsKey(Constant.USERNAME)) {
            try {
                String cacheKey = "cache_logindata" + ConfigUtil.getString(Constant.USERNAME);
                loginData = (TeacherLoginDataEntity) TeacherApplication.getInstance().getmDiskCache().get(cacheKey);

                TeacherApplication.getInstance().getHttpControl().setsToken(loginData.getAccess_token());
            } catch (Exception e) {
            }
        }

        return loginData;
    }
}
