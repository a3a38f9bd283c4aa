// Stand-in for the Bugly crash-report SDK (not served by the registry): reports nothing, no network.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * Empty; the real Bugly starts capturing and uploading crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
