// Stand-in for the Bugly SDK entry (not served by the registry): initialises nothing, no network.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /**
     * Empty; the real Bugly starts crash reporting and upgrade checks.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
