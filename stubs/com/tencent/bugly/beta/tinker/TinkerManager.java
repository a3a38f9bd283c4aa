// Stand-in for Bugly's TinkerManager (not served by the registry): hands out the running application.
package com.tencent.bugly.beta.tinker;

import android.app.ActivityThread;
import android.app.Application;

public class TinkerManager {
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
