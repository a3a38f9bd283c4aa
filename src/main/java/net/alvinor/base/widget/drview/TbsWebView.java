/*
 * WebView from the com.tencent.smtt.sdk library, preset for in-app pages: JavaScript and DOM
 * storage on, database off, no caching, wide viewport with overview mode, and no vertical
 * scrollbar. The user agent gets extra tokens naming the host app and its version name. Scroll
 * changes are forwarded to an optional ScrollViewListener.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import net.alvinor.base.util.StringUtil;

/**
 * 自定义WebView
 */
public class TbsWebView extends WebView {

    /**
     * The other two constructors delegate here, so every instance gets these settings.
     */
    public TbsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        com.tencent.smtt.sdk.WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);

        //不支持缩放
        webSettings.setSupportZoom(false);

        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        String packageName;
        String appName = context.getPackageName();
        // Three known package names map to short names; any other package uses its full name in
        // the user agent.
        if (StringUtil.isEquals(appName, "net.alvinor.teacher")) {
            packageName = "teacher";
        } else if (StringUtil.isEquals(appName, "net.alvinor.student")) {
            packageName = "student";
        } else if (StringUtil.isEquals(appName, "net.alvinor.launcher")) {
            packageName = "launcher";
        } else {
            packageName = appName;
        }
        try {
            // Appends two space-separated tokens with the short app name and the package's
            // versionName. If the package lookup throws, setUserAgent is never reached, the
            // default agent is kept and the error is logged.
            webSettings.setUserAgent(webSettings.getUserAgentString() + " yueke/" + packageName + " yuekeappname/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setSelected(false);

        //不使用缓存
        webSettings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);
        //图片适配webview大小，否则很宽
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //隐藏webview滚动条
        this.setVerticalScrollBarEnabled(false);

    }

    public TbsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TbsWebView(Context context) {
        this(context, null);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //滚动长度有变化才调用方法
        if (scrollViewListener != null) {
            // Called on every scroll offset change the base class reports, with the new offsets
            // first and then the old ones; there is no throttling.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(WebView view, int x, int y, int oldX, int oldY);
    }
}
