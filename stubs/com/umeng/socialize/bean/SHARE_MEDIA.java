// Stand-in for the UMeng share SDK's platform list (not served by the registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
