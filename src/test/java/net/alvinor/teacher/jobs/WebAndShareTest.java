/*
 * Robolectric tests of the in-app web screen, the class share board and the tutorial player, each
 * reached from a logged-in home screen or from Settings. Web pages are checked through the
 * WebView's shadow: its last loaded URL, its WebViewClient, its reload count and the JavaScript
 * interface it registered. The auth cookie is read from CookieManager. The share board is the
 * latest AlertDialog's list, driven by choose, and copied links are read back from the clipboard.
 * The static helpers select home tabs, reach a tab's fragment view, lay out RecyclerViews so their
 * rows exist, and search view trees by type or text.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.alvinor.base.Constant;
import net.alvinor.base.ui.activity.MyPlayerActivity;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing, the in-app web pages, the finished homework's class page and the viewers. */
@RunWith(RobolectricTestRunner.class)
public class WebAndShareTest {

    /**
     * Expected page URLs are built on this base, so it must match the address the app loads pages
     * from.
     */
    private static final String HOST = "http://api.homework.example/apph5/app-student/";

    @Test
    public void theFeedbackPageOpensWithTheTokenCookieForTheAppsHost() {
        Activity settings = SettingsTest.open(AppHost.loggedIn());
        settings.findViewById(R.id.ll_feedback).performClick();
        Activity web = AppHost.settle(settings, 1000);
        assertEquals(TbsWbeViewActivity.class, web.getClass());
        String url = HOST + "suggest.html?uerstel=13800000001";
        // The feedback URL carries the logged-in phone. The cookie must be set for that exact URL,
        // holding the stored OLDTOKEN as a bearer value.
        assertEquals(url, shadowOf(webView(web)).getLastLoadedUrl());
        assertEquals("Authorization=Bearer " + ConfigUtil.getString(Constant.OLDTOKEN), CookieManager.getInstance().getCookie(url));
        assertEquals(View.GONE, web.findViewById(R.id.bar_layout).getVisibility());
    }

    @Test
    public void thePageSchemesAndTheJavascriptBridgeAreHandled() {
        Activity settings = SettingsTest.open(AppHost.loggedIn());
        settings.findViewById(R.id.ll_tutorial).performClick();
        Activity web = AppHost.settle(settings, 1000);
        WebView page = webView(web);
        // The client is called directly with the URLs a page would navigate to, which exercises
        // the app's scheme handling without a real page.
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();

        // Returning true means the app handled the refresh scheme itself; it does so by reloading
        // the page once.
        assertTrue(client.shouldOverrideUrlLoading(page, "yueketeacher://refresh"));
        assertEquals(1, shadowOf(page).getReloadInvocations());
        client.shouldOverrideUrlLoading(page, "yuekestudent://reqToken");
        // The token request is answered by loading a javascript: URL that calls getToken with the
        // bearer token.
        assertEquals("javascript:getToken('Bearer " + ConfigUtil.getString(Constant.OLDTOKEN) + "')", shadowOf(page).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(page, "https://yueke_get_domain");
        // The domain request is answered with the API root, which is HOST without its
        // apph5/app-student/ path.
        assertEquals("javascript:domain('http://api.homework.example/')", shadowOf(page).getLastLoadedUrl());

        // The object registered under yueke is the activity itself, so its public methods are the
        // bridge that a page calls.
        TbsWbeViewActivity bridge = (TbsWbeViewActivity) shadowOf(page).getJavascriptInterface("yueke");
        // An empty question id is refused at once with a toast. A real id goes to the server, and
        // after settling a success toast follows.
        bridge.QError("");
        assertEquals("拍照添加的习题不支持纠错", ShadowToast.getTextOfLatestToast());
        bridge.QError("q101");
        AppHost.settle(web, 1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        client.shouldOverrideUrlLoading(page, "yuekestudent://back");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aClassInviteIsCopiedOrSharedToAnInstalledApp() {
        Activity home = AppHost.loggedIn();
        tab(home, 2);
        RecyclerView classes = list(page(home, 2).findViewById(R.id.listview));
        classes.getChildAt(0).findViewById(R.id.class_student).performClick();
        Activity students = AppHost.settle(home, 1500);
        assertEquals(ClassManagementActivity.class, students.getClass());

        students.findViewById(R.id.share_tv).performClick();
        ListView board = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The adapter builds the row at position 3 so that its left compound drawable can be
        // checked.
        assertNotNull(((TextView) board.getAdapter().getView(3, null, board)).getCompoundDrawables()[0]);   // 复制链接的图标
        choose("复制链接");
        assertEquals("已复制剪贴板", ShadowToast.getTextOfLatestToast());
        String link = clip(students);
        // The copied text is the invite link for class c1.
        assertTrue(link, link.contains("share.html?classId=c1"));

        AppHost.settle(students, 100);
        students.findViewById(R.id.share_tv).performClick();
        // With no QQ package installed, choosing QQ only shows a toast.
        choose("QQ");
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Once a package with this name is in the shadow package manager, choosing WEIXIN must add
        // no toast; the unchanged count proves it.
        shadowOf(students.getPackageManager()).installPackage(weixin);
        int toasts = ShadowToast.shownToastCount();
        AppHost.settle(students, 100);
        students.findViewById(R.id.share_tv).performClick();
        choose("WEIXIN");
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aFinishedHomeworkOpensItsClassResultPageWhichSharesItsLink() throws Exception {
        AppHost.loggedIn();
        // The task for class c1 ends one second from now, and the 1.2 s sleep lets that end time
        // pass before the home screen is relaunched.
        publishTask("课后阅读", System.currentTimeMillis() + 1000);
        Thread.sleep(1200);
        Activity home = AppHost.settle(AppHost.launch(), 4000);
        tab(home, 2);
        RecyclerView classes = list(page(home, 2).findViewById(R.id.listview));
        View work = find(classes.getChildAt(0), "课后阅读");
        ((View) work.getParent()).performClick();
        Activity web = AppHost.settle(home, 1000);
        assertEquals(TbsWbeViewActivity.class, web.getClass());
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        // The result page URL names the work and ends with the class id, and the page still gets
        // the bearer cookie.
        assertTrue(url, url.startsWith(HOST + "classassignments.html?workId=") && url.endsWith("&classId=c1"));
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith("Authorization=Bearer "));

        TextView menu = web.findViewById(R.id.tv_menu);
        assertEquals("分享", menu.getText().toString());
        menu.performClick();
        choose("复制链接");
        // The menu's copy action must put exactly the loaded URL on the clipboard.
        assertEquals(url, clip(web));
    }

    @Test
    public void aTutorialVideoPlaysInThePlayer() {
        Activity home = AppHost.loggedIn();
        tab(home, 0);
        home.findViewById(R.id.tv_video_tutoria_one).performClick();
        Activity player = AppHost.settle(home, 500);
        assertEquals(MyPlayerActivity.class, player.getClass());
        // The player's VideoView is found under the content root. Its URI must point at the
        // AppHost server's file, and it must be playing at once.
        VideoView video = find((View) player.findViewById(android.R.id.content), VideoView.class);
        assertEquals(AppHost.server().url() + "files/tutorial_publish.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    /** 老师在另一端发布的任务作业 */
    static void publishTask(String name, long end) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().url() + "api/zyWorkTaskV3_1/publishWorkTask").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + ConfigUtil.getString(Constant.OLDTOKEN));
        try (OutputStream out = c.getOutputStream()) {
            // The body is built by hand: classJson is itself a JSON string holding an array, hence
            // the escaped quotes, and endTime is epoch milliseconds.
            out.write(("{\"workName\":\"" + name + "\",\"classJson\":\"[\\\"c1\\\"]\",\"content\":\"读课文\",\"endTime\":" + end + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply completes the request. A body without rtnCode 0 fails the test.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"rtnCode\":0"));
    }

    static void tab(Activity home, int position) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Settles after the selection so that callers see the selected page.
        AppHost.settle(home, 500);
    }

    /** 首页第 position 个页面的视图 */
    static View page(Activity home, int position) {
        // Depends on the fragment manager listing the home pages in tab order, so that the tab
        // position also indexes the fragments.
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(position).getView();
    }

    static RecyclerView list(View v) {
        // Uses the view itself or the first RecyclerView under it. A RecyclerView creates its
        // child rows only during layout, so it is measured and laid out at 1080x1920 before
        // callers use getChildAt.
        RecyclerView list = v instanceof RecyclerView ? (RecyclerView) v : find(v, RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** 分享面板里点一项 */
    static void choose(String item) {
        ListView board = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < board.getCount(); i++) {
            // Rows are matched by equals on the adapter item, so the items must be the label
            // strings. A missing label fails with an AssertionError instead of clicking nothing.
            if (item.equals(board.getItemAtPosition(i))) {
                shadowOf(board).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no " + item + " on the share board");
    }

    static String clip(Activity a) {
        // Takes the first item of the primary clip, so it fails when nothing has been copied.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static WebView webView(Activity web) {
        // The page's WebView is the first child of the tbs_webview container, not the container
        // itself.
        return (WebView) ((ViewGroup) web.findViewById(R.id.tbs_webview)).getChildAt(0);
    }

    /**
     * Depth-first search that returns the first view of the given type, counting the root itself,
     * or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static View find(View v, String text) {
        return RegisterTest.find(v, text);
    }
}
