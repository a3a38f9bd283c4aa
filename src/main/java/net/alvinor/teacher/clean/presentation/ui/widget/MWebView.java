/*
 * A WebView that, before every load, replaces all cookies with one Authorization bearer cookie
 * taken from the login data and reapplies its settings. Touch handling reports taps in one of two
 * ways. With a ClickCallback set, an up with no move since the down calls onClick. Without a
 * callback, an up at exactly the down position opens the page's image handling through BlockUtil.
 * Every event still goes on to the WebView's own handling.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;

public class MWebView extends WebView {

    private WebSettings settings;
    private ClickCallback clickCallback;
    private boolean moved; // 判断是否进行了滑动点击事件
    //记录点击的位置
    private float downX;
    private float downY;

    MWebView self = this;


    public MWebView(Context context) {
        super(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applySettings() {
        settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCacheEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient());
        setSaveEnabled(false);
        setScrollContainer(false);
        // Together with overview mode, the page is laid out at its full viewport width and zoomed
        // out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void loadUrl(String url) {
        // The cookie is set before the request starts, so the first request already carries it.
        syncCookie(url);
        applySettings();
        super.loadUrl(url);
    }

    public boolean syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Every stored cookie is removed, for all sites, before the single Authorization cookie is
        // added.
        cookieManager.removeAllCookie();
        String access = "Authorization=Bearer " + TeacherApplication.getInstance().getTeacherCase().getLoginData().getAccess_token();
        cookieManager.setCookie(url, access);
        String newCookie = cookieManager.getCookie(url);

        // Before Lollipop, cookies have to be pushed through CookieSyncManager to take effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext()).sync();
        }
        // 如果cookie不为空，说明设置成功
        return !TextUtils.isEmpty(newCookie);
    }

    public void destroyWebView() {
        this.removeAllViews();
        clearHistory();
        clearCache(true);
        // This goes through the overridden loadUrl, so it also syncs the cookie and reapplies the
        // settings.
        loadUrl("about:blank");
        freeMemory();
        pauseTimers();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            moved = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moved = true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // With a callback set, an UP fires onClick unless the pointer moved since the down.
            if (null != clickCallback && !moved) { // 点击事件
                clickCallback.onClick();
            }
        }
        // Without a callback, a tap counts only if the up has exactly the same coordinates as the
        // down; any shift at all cancels it.
        if (clickCallback == null) {//点击事件
            if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP//抬起
                    && event.getX() == downX//坐标未移动
                    && event.getY() == downY) {
                BlockUtil.openWebViewImage(getContext(), self);
            }
        }
        // Passing every event on keeps scrolling and link handling working whatever the tap logic
        // decided.
        return super.onTouchEvent(event);
    }


    public ClickCallback getCallBackClick() {
        return this.clickCallback;
    }

    public void setCallBackClick(ClickCallback callBack) {
        this.clickCallback = callBack;
    }

    public interface ClickCallback {
        public void onClick();
    }
}
