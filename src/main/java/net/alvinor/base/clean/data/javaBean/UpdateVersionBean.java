/*
 * Holds a version-check reply: need_update and isForced flags (0 when absent), version name,
 * update log and APK URL; version_code has no getter.
 */
package net.alvinor.base.clean.data.javaBean;

/**
 * 版本检查结果（api/checkversion 的 bizData）
 */
public class UpdateVersionBean {
    private int need_update;
    private int isForced;
    private int version_code;
    private String version_name;
    private String update_log;
    private String apk_url;

    public int getNeed_update() {
        return need_update;
    }

    public int getIsForced() {
        return isForced;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getApk_url() {
        return apk_url;
    }
}
