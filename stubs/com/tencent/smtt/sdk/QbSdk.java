// Stand-in for the Tencent X5 QbSdk (not served by the registry): no X5 core is loaded, the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            // Reports no X5 core at once; the real SDK reports only after loading the core.
            callback.onViewInitFinished(false);
        }
    }
}
