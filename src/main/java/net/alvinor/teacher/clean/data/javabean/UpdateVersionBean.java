/*
 * Carries the result of a version check: two int flags, the download location, the version name
 * and the update log. version_code has a setter and no getter here.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 版本检查结果
 */
public class UpdateVersionBean {
    /**
     * 1: 有新版本
     */
    private int need_update;
    /**
     * 1: 强制更新
     */
    private int isForced;
    private String apk_url;
    private String version_code;
    private String version_name;
    private String update_log;

    public int getNeed_update() {
        return need_update;
    }

    /**
     * Any value other than 1 counts as not forced.
     */
    public int getIsForced() {
        return isForced;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_log() {
        return update_log;
    }
}
