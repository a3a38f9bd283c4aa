// Stand-in for the Bugly upgrade/hotfix SDK (not served by the registry): installs no patches, no network.
package com.tencent.bugly.beta;

public class Beta {
    /**
     * Empty; the real Bugly installs the Tinker patch loader.
     */
    public static void installTinker(Object applicationLike) {
    }
}
