// Stand-in for the Tencent X5 WebViewClient (not served by the registry): WebView hands the android.webkit callbacks on to it.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
