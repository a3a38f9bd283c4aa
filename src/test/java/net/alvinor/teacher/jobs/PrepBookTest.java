/*
 * Robolectric tests for the prep book screens reached from dashboard tile 4: the catalog tree,
 * switching textbooks, adding, viewing and removing a section's resources, loading the catalog
 * without network, and the offline cache list. The home field keeps the dashboard that the catalog
 * was opened from, so tests can pass it to AppHost.back after closing a screen. Each test opens a
 * screen by tapping and then settling, taking the activity that comes to the front. Popup lists
 * are located with find, which searches a view tree for the first view of a given class.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.util.ACacheUtil;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_AddResourceActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_CheckResourceActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookVideoActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_MyCacheActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.fileBrowsing.FileDisplayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The prep book (备课本) from the home dashboard's fifth tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepBookTest {

    /**
     * Set by catalog() or at the start of a test, and overwritten on each catalog() call.
     */
    private Activity home;

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in, taps tile 4 and returns the front activity after one second, which callers treat as
     * the catalog.
     */
    private Activity catalog() {
        home = AppHost.loggedIn();
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(4).findViewById(R.id.tv_tab).performClick();
        return AppHost.settle(home, 1000);
    }

    /**
     * The row index counts laid-out children of the tree, so rows of every level are counted
     * together in screen order.
     */
    private static String name(RecyclerView tree, int row, int id) {
        return ((TextView) tree.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps a catalog row to expand it (taps closer than 300 ms would make a double tap). */
    private static void expand(Activity catalog, RecyclerView tree, int row) {
        AppHost.tap(tree.getChildAt(row));
        // A 400 ms settle is longer than the 300 ms double-tap window, so the next expand counts
        // as a separate single tap.
        AppHost.settle(catalog, 400);
    }

    @Test
    public void theCatalogIsAFourLevelTreeWhoseItemsOpenTheirResources() throws Exception {
        Activity catalog = catalog();
        assertEquals("数学 七年级上册（人教版）", ((TextView) catalog.findViewById(R.id.tv_book_name)).getText().toString());
        RecyclerView tree = catalog.findViewById(R.id.base_recyclerview);
        // Before any expansion the tree shows two chapter rows.
        assertEquals(2, tree.getChildCount());
        // Expanding rows 0, 1 and 2 in turn opens a chapter, a section and a subsection, after
        // which rows 3 and 4 are level-four items.
        expand(catalog, tree, 0);
        expand(catalog, tree, 1);
        expand(catalog, tree, 2);
        assertEquals("第一章 有理数", name(tree, 0, R.id.tv_one_name));
        assertEquals("1.1 正数和负数", name(tree, 1, R.id.tv_two_name));
        assertEquals("正数和负数的概念", name(tree, 2, R.id.tv_three_name));
        assertEquals("例题讲解", name(tree, 3, R.id.tv_four_name));
        assertEquals("课堂练习", name(tree, 4, R.id.tv_four_name));
        AppHost.screenshot(catalog, "prepbook_catalog");

        // The state label of the level-four item at row 4 opens the resource check screen, titled
        // with that item's name.
        AppHost.tap(tree.getChildAt(4).findViewById(R.id.tv_four_state));
        Activity resources = AppHost.settle(catalog, 100);
        assertEquals(T_CheckResourceActivity.class, resources.getClass());
        assertEquals("课堂练习", ((TextView) resources.findViewById(R.id.tv_title)).getText().toString());
        // 还没有资源的课节直接进入添加资源
        assertEquals(T_AddResourceActivity.class, AppHost.settle(resources, 1000).getClass());
    }

    @Test
    public void withoutNetworkTheCatalogOpensFromItsCache() {
        Activity catalog = catalog();
        // The navigation button closes the catalog, and back returns to home.
        catalog.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(catalog, home);
        // Stopping the server and clearing the active network info leaves no network, so reopening
        // the catalog can only show data saved during the first open.
        AppHost.server().stop();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(4).findViewById(R.id.tv_tab).performClick();
        catalog = AppHost.settle(home, 500);
        RecyclerView tree = catalog.findViewById(R.id.base_recyclerview);
        assertEquals(2, tree.getChildCount());
        // The cached tree still has both chapter rows, including the second chapter's name.
        assertEquals("第二章 整式的加减", name(tree, 1, R.id.tv_one_name));
    }

    @Test
    public void anotherTextbookIsChosenAndItsCatalogShown() throws Exception {
        // This first catalog is closed but kept, to show later that it did not follow the book
        // change.
        Activity closed = catalog();
        closed.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(closed, home);
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(4).findViewById(R.id.tv_tab).performClick();
        Activity catalog = AppHost.settle(home, 1000);
        catalog.findViewById(R.id.dtv_change).performClick();
        Activity change = AppHost.settle(catalog, 1000);
        // The volume spinner shows a popup; its ListView is found with find, and performItemClick
        // chooses entry 1.
        change.findViewById(R.id.spinner_sc).performClick();
        ListView volumes = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        volumes.performItemClick(volumes.getChildAt(1), 1, 1);
        AppHost.settle(change, 800);
        AppHost.screenshot(change, "prepbook_change");
        RecyclerView books = change.findViewById(R.id.rcv_book);
        // Tapping the first listed book adds it and finishes the change screen.
        AppHost.tap(books.getChildAt(0));
        AppHost.settle(change, 800);
        assertTrue(change.isFinishing());
        AppHost.back(change, catalog);
        // The open catalog now shows the second-volume book and that book's first chapter.
        assertEquals("数学 七年级下册（人教版）", ((TextView) catalog.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("第五章 相交线与平行线", name((RecyclerView) catalog.findViewById(R.id.base_recyclerview), 0, R.id.tv_one_name));
        // 关掉的目录不再跟着换书，也不再发请求
        assertEquals("数学 七年级上册（人教版）", ((TextView) closed.findViewById(R.id.tv_book_name)).getText().toString());

        // The change screen is opened a second time to choose the same book again.
        catalog.findViewById(R.id.dtv_change).performClick();
        change = AppHost.settle(catalog, 1000);
        AppHost.tap(((RecyclerView) change.findViewById(R.id.rcv_book)).getChildAt(0));   // 已在备课本里的下册
        AppHost.settle(change, 800);
        AppHost.back(change, catalog);
        // Choosing that book again leaves the catalog on it.
        assertEquals("数学 七年级下册（人教版）", ((TextView) catalog.findViewById(R.id.tv_book_name)).getText().toString());
        catalog.findViewById(R.id.dtv_change).performClick();
        change = AppHost.settle(catalog, 1000);
        // The expected prefix lists the current book first, with its grade, subject, edition and
        // volume lines, followed by the earlier book.
        assertTrue(AppHost.texts(change.findViewById(R.id.rcv_my_book)).startsWith("数学 七年级下册（人教版）\n七年级\n数学\n人教版\n下册\n数学 七年级上册（人教版）\n"));
    }

    @Test
    public void resourcesAreAddedToASectionViewedAndRemoved() throws Exception {
        Activity catalog = catalog();
        RecyclerView tree = catalog.findViewById(R.id.base_recyclerview);
        // After expanding chapter 0, row 1 is its first section; the section's state label opens
        // the check screen, which moves on to the add screen within a second.
        expand(catalog, tree, 0);
        AppHost.tap(tree.getChildAt(1).findViewById(R.id.tv_two_state));
        Activity check = AppHost.settle(catalog, 100);
        Activity add = AppHost.settle(check, 1000);
        // 从目录进入时自动加入“精品推荐”
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // The library button loads resources into rcv_resouce, where row 2 is checked by title and
        // then chosen with its iv_choose icon.
        add.findViewById(R.id.llayout_resouce).performClick();
        AppHost.settle(add, 800);
        RecyclerView library = add.findViewById(R.id.rcv_resouce);
        assertEquals("正数和负数 教学设计", ((TextView) library.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        AppHost.tap(library.getChildAt(2).findViewById(R.id.iv_choose));
        AppHost.settle(add, 500);
        AppHost.screenshot(add, "prepbook_add");
        // Type filter entry 5 narrows the library; the assertion counts every adapter entry but
        // one as a resource and expects exactly one.
        add.findViewById(R.id.spinner_all).performClick();
        ListView types = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        types.performItemClick(types.getChildAt(5), 5, 5);
        AppHost.settle(add, 500);
        assertEquals(1, library.getAdapter().getItemCount() - 1);
        add.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(add, check);

        // Back on the check screen, resources are shown in two groups, each with its own inner
        // list.
        RecyclerView groups = check.findViewById(R.id.rcv_resouce);
        assertEquals(2, groups.getChildCount());
        AppHost.screenshot(check, "prepbook_resources");
        // The first item of group 0 opens the video screen, while the cover of group 1's first
        // item opens the file viewer.
        AppHost.tap(((RecyclerView) groups.getChildAt(0).findViewById(R.id.rcv_resouce)).getChildAt(0));
        Activity video = AppHost.settle(check, 800);
        assertEquals(T_TextBookVideoActivity.class, video.getClass());
        video.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(video, check);
        AppHost.tap(((RecyclerView) groups.getChildAt(1).findViewById(R.id.rcv_resouce)).getChildAt(0).findViewById(R.id.iv_conver));
        Activity file = AppHost.settle(check, 800);
        assertEquals(FileDisplayActivity.class, file.getClass());
        AppHost.screenshot(file, "prepbook_file");

        file.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(file, check);
        // tv_menu switches the check screen into a mode where an item can be removed with its
        // iv_close icon.
        check.findViewById(R.id.tv_menu).performClick();
        AppHost.settle(check, 400);
        RecyclerView recommended = groups.getChildAt(0).findViewById(R.id.rcv_resouce);
        // Removing the first recommended item shows a toast and leaves one item in that group.
        AppHost.tap(recommended.getChildAt(0).findViewById(R.id.iv_close));
        AppHost.settle(check, 800);
        assertEquals("移出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, recommended.getAdapter().getItemCount());
        check.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(check, catalog);
        // The section's state label reads 查看 because the section still has resources.
        assertEquals("查看", name(tree, 1, R.id.tv_two_state));
    }

    @Test
    public void theRecommendedResourcesAreAddedAndTheAddScreenClosesWithoutReloadingItself() throws Exception {
        Activity catalog = catalog();
        RecyclerView tree = catalog.findViewById(R.id.base_recyclerview);
        expand(catalog, tree, 0);
        AppHost.tap(tree.getChildAt(1).findViewById(R.id.tv_two_state));
        Activity check = AppHost.settle(catalog, 100);
        Activity add = AppHost.settle(check, 1000);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        // The add screen is closed as soon as the automatic add has finished.
        add.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(add, check);
        // Every EventBus log line is checked, so any dispatch failure logged after the close fails
        // the test.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(line.msg, line.msg.startsWith("Could not dispatch event"));   // 关掉的页面不再拿自己的刷新事件去筛选
        }
        // The check screen then shows a single resource group.
        assertEquals(1, ((RecyclerView) check.findViewById(R.id.rcv_resouce)).getChildCount());
    }

    @Test
    public void theOfflineCacheListsBooksWithTheirSizeAndDeletesThem() throws Exception {
        // Only logs in; the cache screen is started directly below, without the catalog.
        home = AppHost.loggedIn();
        // 下载过的离线备课本（应用里没有下载它们的代码，按缓存页读取的格式放好）
        File book = new File(FileManager.getBeikebenPath(home, "k11"));
        book.mkdirs();
        // The file holds 3 × 1024 × 1024 bytes, so size texts starting with 3 show the size is
        // measured from the folder's contents.
        Files.write(new File(book, "video.mp4").toPath(), new byte[3 * 1024 * 1024]);
        // The ACache entry under k11 joins the book name, the section title and a further key with
        // Constant.SPLIT; the row shows the section title.
        ACacheUtil.get(book).put("k11", "数学 七年级上册（人教版）" + Constant.SPLIT + "1.1 正数和负数" + Constant.SPLIT + "bkb_t1-tb1_tb1_k11");

        Activity cache = AppHost.start(new Intent(home, T_MyCacheActivity.class));
        RecyclerView books = cache.findViewById(R.id.mycache_recyclerview);
        assertEquals("1.1 正数和负数", ((TextView) books.getChildAt(0).findViewById(R.id.amc_title)).getText().toString());
        assertTrue(((TextView) books.getChildAt(0).findViewById(R.id.amc_size)).getText().toString().startsWith("3"));
        assertTrue(((TextView) cache.findViewById(R.id.mycache_space)).getText().toString().startsWith("已占用3"));
        AppHost.screenshot(cache, "prepbook_cache");

        // Tapping the row opens the resource check screen for that cached book.
        books.getChildAt(0).findViewById(R.id.amc_ll).performClick();
        assertEquals(T_CheckResourceActivity.class, AppHost.settle(cache, 500).getClass());
        // Delete removes the whole folder and, with no books left, shows the empty view.
        books.getChildAt(0).findViewById(R.id.amc_delete).performClick();
        AppHost.settle(cache, 500);
        assertFalse(book.exists());
        assertEquals(View.VISIBLE, cache.findViewById(R.id.emptu_view).getVisibility());
    }

    /**
     * Depth-first search that checks v itself before its children and returns the first instance
     * of type, or null if there is none; callers cast the result and use it, so a miss fails
     * there.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
