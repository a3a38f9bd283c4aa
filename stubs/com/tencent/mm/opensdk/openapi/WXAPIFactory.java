// Stand-in for the WeChat OpenSDK (not served by the registry): registers locally, sends no request (WeChat is not reachable), no network.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Always false, and nothing is sent; the real API hands the request to WeChat.
                return false;
            }
        };
    }
}
