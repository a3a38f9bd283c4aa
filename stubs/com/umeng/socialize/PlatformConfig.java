// Stand-in for the UMeng share SDK's platform keys (not served by the registry): keeps nothing, no network.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
