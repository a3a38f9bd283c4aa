/*
 * Shows a web page inside the app and links it to native features. The launch helpers put the page
 * URL and either share text or a question payload into the Intent. initViews reads these extras,
 * puts the access token into a cookie for the app host, loads the page and installs the page
 * clients. The WebViewClient treats custom-scheme navigations as commands, and after each page
 * loads it pushes the question payload into the page script. The page calls back into this
 * activity through the object registered as "yueke", and QError sends an error report through the
 * presenter. File picks pass from openFileChooser to onActivityResult through fileCallback.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.share.ShareBoardCallback;
import net.alvinor.teacher.clean.presentation.presenter.TbsWebViewPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**使用tbswebview内核的webview
 */
public class TbsWbeViewActivity extends T_BaseInitActivity implements BaseView {

    @BindView(R.id.tbs_webview)
    TbsWebView tbs_webview;
    @BindView(R.id.web_progressBar)
    ProgressBar web_progressBar;
    @BindView(R.id.web_back_linear)
    LinearLayout web_back_linear;
    @BindView(R.id.bar_layout)
    ConstraintLayout bar_layout;
    /**
     * Built once in initViews and handed to pages that ask for it with reqToken; it is not rebuilt
     * if the login changes later.
     */
    String authHeader;
    private String url;
    private float startX;
    private float startY;
    /**
     * Allows only one error report at a time: QError sets it and only submiEnd clears it.
     */
    private boolean submitting = false;
    /**
     * Set only by go2Answer; onPageFinished injects the payload only when both this and type are
     * non-null.
     */
    private String qJson;
    private String type;

    /**
     * A non-empty share title makes initTitle show the share menu; menuOnClick reads the title and
     * content from the Intent again.
     */
    public static void go2(Context context, String url, String shareTitle, String shareContent) {
        Intent intent = new Intent(context, TbsWbeViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        context.startActivity(intent);
    }

    public static void go2(Context context, String url) {
        Intent intent = new Intent(context, TbsWbeViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    /**
     * The question JSON travels as a plain string and is first used once the page has loaded.
     */
    public static void go2Answer(Context context, String url,String qJson,String type){
        Intent intent = new Intent(context, TbsWbeViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("qJson", qJson);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    protected void initViews() {
        setContentView(R.layout.activity_tbswebview);
        unbinder = ButterKnife.bind(this);
        presenter = new TbsWebViewPresenter(this);
        presenter.setActivity(this);
        url = getIntent().getStringExtra("url");
        qJson = getIntent().getStringExtra("qJson");
        type = getIntent().getStringExtra("type");

        // The token lookup is wrapped so that a missing login still lets the page load, just
        // without the cookie.
        try {
            authHeader = "Bearer " + TeacherApplication.getInstance().getTeacherCase().getLoginData().getAccess_token();
            // The cookie is set before loadUrl so the first request already carries it.
            syncCookie(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tbs_webview.loadUrl(url);

        // Matching uses a substring, so the back bar also shows when the answer page has a query
        // string or a longer path.
        if (url.contains("apph5/answer_webview2.html")) {
            web_back_linear.setVisibility(View.VISIBLE);
        } else {
            web_back_linear.setVisibility(View.GONE);
        }
        LoggerUtil.d("TbsWbeViewActivity url: " + url);
        // Hides the whole title bar for the two student pages; contains() means added query
        // parameters still match.
        if (url.contains("http://api.homework.example/apph5/app-student/suggest.html") ||
                url.contains("http://api.homework.example/apph5/app-student/newhomework.html")
                ) {
            bar_layout.setVisibility(View.GONE);
        }

        tbs_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                // Returning true tells the view the URL was handled here and must not be loaded;
                // only the last branch leaves the choice to the default client.
                boolean _return = true;

                // A domain request is answered by running the page's domain() function with the
                // app's base URL.
                if (s.startsWith("https://yueke_get_domain")) {
                    String js = String.format("javascript:domain('%s')", "http://api.homework.example/");
                    LoggerUtil.d("yueke_get_domain:" + js);
                    tbs_webview.loadUrl(js);
                } else if (s.startsWith("yuekestudent://back")) {
                    if (tbs_webview.canGoBack()) {
                        tbs_webview.goBack();
                    } else {
                        back();
                    }
                } else if (s.startsWith("yuekestudent://reqToken")) {
                    // The token is sent only when the page currently shown is on the app host, so
                    // a page on any other host gets no reply.
                    if (isAppPage(webView.getUrl())) {
                        String js = "javascript:getToken('" + authHeader + "')";
                        tbs_webview.loadUrl(js);
                    }
                } else if (s.startsWith("yuekestudent://addorremovequestion")) {
                    EventBus.getDefault().post(new TextBookEven(103));
                } else if (s.contains("yueketeacher://refresh")) {
                    tbs_webview.reload();
                } else {
                    _return = super.shouldOverrideUrlLoading(webView, s);
                }

                return _return;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                try {
                    setTitleText(webView.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after every finished page, so each app-host page loaded in this
                // activity receives the payload again. The token is read fresh here instead of
                // using authHeader.
                if (qJson!=null&& type!=null && isAppPage(s)){
                    String auth = "Bearer " + TeacherApplication.getInstance().getTeacherCase().getLoginData().getAccess_token();
                    // JSONObject.quote escapes quotes and backslashes so the JSON survives as a JS
                    // string literal, e.g. {"a":1} becomes "{\"a\":1}".
                    String stringRequest = "javascript:actionFromNativeWithParam(\"http://api.homework.example/\","+JSONObject.quote(qJson)+",\""+type+"\",\""+auth+"\")";
                    tbs_webview.loadUrl(stringRequest);
                }
                super.onPageFinished(webView, s);
            }
        });

        tbs_webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                try {
                    // At 98 or more the bar resets to 0, so a finished load leaves it empty; e.g.
                    // 97 shows 97 and 100 shows 0.
                    if (i >= 98) {
                        web_progressBar.setProgress(0);
                    } else {
                        web_progressBar.setProgress(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedTitle(WebView web, String title) {
                super.onReceivedTitle(web, title);
                try {
                    setTitleText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // Only one chooser can be open at a time; a request that arrives while
                // fileCallback is still set is ignored.
                if (fileCallback == null) {
                    fileCallback = filePathCallback;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(Intent.createChooser(i, "File Chooser"), fileChooserRequestCode);
                }



            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }
        });
        tbs_webview.addJavascriptInterface(this, "yueke");
    }

    ValueCallback<Uri> fileCallback;
    /**
     * Links the chooser started in openFileChooser to its result in onActivityResult.
     */
    int fileChooserRequestCode = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or missing data passes null to the page. Clearing fileCallback lets the next
        // chooser open.
        if (requestCode == fileChooserRequestCode && fileCallback != null) {
            Uri uri = null;
            if (data != null && resultCode == RESULT_OK)
                uri = data.getData();
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
    }

    TbsWebViewPresenter presenter;


    @Override
    protected void initTitle() {
        setTitleText("加载中...");
        final String shareTitle = getIntent().getStringExtra("shareTitle");

        // On the question-detail page the menu only runs getQidFn in the page; the report itself
        // is sent by QError.
        if (url.contains("apph5/question-detail.html")) {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setText("纠错");
            tvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tbs_webview.loadUrl("javascript:getQidFn()");
                }
            });

        }


        // This block runs after the error-report one, so when both apply the share text and
        // listener replace it.
        if (!TextUtils.isEmpty(shareTitle)) {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setText("分享");
            tvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuOnClick();

                }
            });
        }
    }

    /**
     * Opens a share board with three platforms plus a copy-link button. ShareBoardCallback gets
     * the title, content, launch URL and a fixed image.
     */
    public void menuOnClick() {
        String shareTitle = getIntent().getStringExtra("shareTitle");
        String shareContent = getIntent().getStringExtra("shareContent");

        // 初始化分享平台
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("copy_link", "copyLink", "ic_copy_link", "ic_copy_link")
                .setShareboardclickCallback(new ShareBoardCallback(
                        TbsWbeViewActivity.this,
                        shareTitle,
                        shareContent,
                        url,
                        new UMImage(TbsWbeViewActivity.this, R.mipmap.share_join_class)))
                .open();
    }


    /**
     * Clears all cookies on every call and sets the Authorization cookie only for app-host URLs.
     * It returns whether any cookie exists for the URL afterwards, so another host gives false.
     * Below Lollipop the cookies are synced explicitly.
     */
    public boolean syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        if (isAppPage(url)) {
            cookieManager.setCookie(url, "Authorization=" + "Bearer " + TeacherApplication.getInstance().getTeacherCase().getLoginData().getAccess_token());
        }

        String newCookie = cookieManager.getCookie(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CookieSyncManager.createInstance(this).sync();

        return !TextUtils.isEmpty(newCookie);
    }

    /**
     * Compares only the host, ignoring case, so scheme, port and path do not matter. For example,
     * an https page on the same host passes while a subdomain fails. A null or empty URL gives
     * false.
     */
    private boolean isAppPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        String appHost = Uri.parse("http://api.homework.example/").getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    @OnClick({R.id.web_back_bt})
    public void bClick(View view) {
        switch (view.getId()) {
            case R.id.web_back_bt:
                //返回
                back();
                break;

        }
    }

    /**
     * 重写返回键
     */
    @Override
    public void back() {
        // Both the back button and the system back key step through page history before leaving
        // the activity.
        if (tbs_webview.canGoBack()) {
            tbs_webview.goBack();
        } else {
            super.back();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, so the page stops before the activity
        // is torn down.
        if (tbs_webview != null) {
            tbs_webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Clears submitting so another report can be sent, then confirms success to the user.
     */
    public void submiEnd() {

        submitting = false;
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by page script. While a report is pending, further calls are dropped without
     * feedback. An empty qID marks a question added by photo, which only shows a toast.
     */
    @JavascriptInterface
    public void QError(final String qID) {
        if (!submitting) {
            if (TextUtils.isEmpty(qID)) {
                Toast.makeText(TbsWbeViewActivity.this, "拍照添加的习题不支持纠错", Toast.LENGTH_SHORT).show();
            } else {

                submitting = true;
                presenter.submitIncorrect(qID);
            }
        }
    }
}
