/*
 * Exercises the folders of collected questions on the fourth home tab. It covers adding, renaming
 * and deleting own folders, moving a question between folders and removing it, and the refusals
 * for blank names, empty selections and too many folders. Each test logs in through foldersTab,
 * which stores the home activity so that click can settle against it. A question is put into a
 * folder through the app's API rather than the UI. The counts on the folder tiles are read back
 * with count.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.activity.HWLessNoteListDetailActivity;
import net.alvinor.teacher.clean.presentation.ui.fragment.MReadLessNoteFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The favourite-question folders on the fourth home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonNoteTest {

    /**
     * Set by foldersTab; click settles against it even when the tapped view belongs to another
     * screen.
     */
    private Activity home;

    /** ButterKnife's click debouncing waits for the main looper. */
    @After
    public void idle() {
        // Runs pending main-looper tasks after each test, so nothing queued by the last click
        // leaks into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens the folders tab; returns its view. */
    private View foldersTab() {
        home = AppHost.loggedIn();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppHost.settle(home, 500);
        // The tab's fragment is found by type among the support fragments; if none matches, the
        // test fails with an AssertionError.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MReadLessNoteFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no folders tab");
    }

    private Activity click(View view) {
        view.performClick();
        // The 800 ms wait is measured from home; callers treat the returned activity as the screen
        // the tap opened.
        return AppHost.settle(home, 800);
    }

    private static String count(View tab, int folder) {
        // Reads the subject_count label of a folder tile, such as 0道 or 1道.
        return ((TextView) tab.findViewById(folder).findViewById(R.id.subject_count)).getText().toString();
    }

    @Test
    public void aFolderIsAddedRenamedAndDeletedAfterConfirming() throws Exception {
        View tab = foldersTab();
        assertEquals("0道", count(tab, R.id.folder_1));
        ViewGroup mine = tab.findViewById(R.id.list_view);
        ((EditText) tab.findViewById(R.id.add_edittext_input)).setText("期中复习");
        // The new folder becomes one row in the own-folder list.
        click(tab.findViewById(R.id.add_sure));
        assertEquals(1, mine.getChildCount());

        // tv_menu toggles edit mode: the first tap makes the names editable, and the second keeps
        // the new name.
        click(tab.findViewById(R.id.tv_menu));
        ((EditText) mine.getChildAt(0).findViewById(R.id.add_edittext)).setText("期末复习");
        click(tab.findViewById(R.id.tv_menu));
        assertEquals("期末复习", ((EditText) mine.getChildAt(0).findViewById(R.id.add_edittext)).getText().toString());
        AppHost.screenshot(home, "folders");

        click(tab.findViewById(R.id.tv_menu));
        click(mine.getChildAt(0).findViewById(R.id.delete_txt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_action));
        // Deletion happens only after the dialog's confirm; leaving edit mode afterwards still
        // shows no row, so the folder is really gone.
        assertEquals(0, mine.getChildCount());
        click(tab.findViewById(R.id.tv_menu));
        assertEquals(0, mine.getChildCount());
    }

    @Test
    public void aQuestionIsViewedMovedToAnotherFolderAndRemoved() throws Exception {
        View tab = foldersTab();
        // 先用服务端自己的接口把一道题放进“易错题”（如同在题目分析里收藏）
        TeacherApplication.getInstance().getTeacherAPI().addOrCancelLessonNote("[\"f1002\"]", "[\"q101\"]", 1).blockingFirst();
        Activity folder = click(tab.findViewById(R.id.folder_2));
        ListView rows = folder.findViewById(R.id.list_view);
        assertEquals(1, rows.getCount());

        // The row opens its detail screen, and navigation then returns to the folder.
        rows.getChildAt(0).performClick();
        Activity detail = AppHost.settle(folder, 1000);
        assertEquals(HWLessNoteListDetailActivity.class, detail.getClass());
        assertEquals("单项选择", ((TextView) detail.findViewById(R.id.question_title)).getText().toString());
        AppHost.screenshot(detail, "folder_question");
        detail.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(detail, folder);

        folder.findViewById(R.id.tv_menu).performClick();
        AppHost.settle(folder, 100);
        // In edit mode, sure_btn selects the row that the move acts on.
        rows.getChildAt(0).findViewById(R.id.sure_btn).performClick();
        folder.findViewById(R.id.changed_lesson_note).performClick();
        AppHost.settle(folder, 800);
        // The move dialog's choices are the first ListView found in its window. Choice 0 moves the
        // question to the folder behind folder_1, as the counts below show.
        ListView choices = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        AppHost.settle(folder, 800);
        assertEquals(0, rows.getCount());
        folder.findViewById(R.id.iv_navigation).performClick();
        AppHost.back(folder, home);
        assertEquals("1道", count(tab, R.id.folder_1));
        assertEquals("0道", count(tab, R.id.folder_2));

        folder = click(tab.findViewById(R.id.folder_1));
        rows = folder.findViewById(R.id.list_view);
        folder.findViewById(R.id.tv_menu).performClick();
        AppHost.settle(folder, 100);
        // The moved question is selected in folder_1 and removed, which leaves the list empty.
        rows.getChildAt(0).findViewById(R.id.sure_btn).performClick();
        folder.findViewById(R.id.remove_lesson_note).performClick();
        AppHost.settle(folder, 800);
        assertEquals(0, rows.getCount());
    }

    @Test
    public void blankNamesEmptySelectionsAndAnEighthOwnFolderAreRefused() {
        View tab = foldersTab();
        ViewGroup mine = tab.findViewById(R.id.list_view);
        EditText name = tab.findViewById(R.id.add_edittext_input);
        name.setText("   ");
        click(tab.findViewById(R.id.add_sure));
        // A name of only spaces adds no folder.
        assertEquals(0, mine.getChildCount());
        for (int i = 1; i <= 8; i++) {
            name.setText("复习" + i);
            click(tab.findViewById(R.id.add_sure));
        }
        // Eight names are tried but seven folders exist, so the eighth is refused with the limit
        // toast.
        assertEquals(7, mine.getChildCount());
        assertEquals("备课本数量不能超过10", ShadowToast.getTextOfLatestToast());

        Activity folder = click(tab.findViewById(R.id.folder_3));
        folder.findViewById(R.id.tv_menu).performClick();
        AppHost.settle(folder, 100);
        folder.findViewById(R.id.remove_lesson_note).performClick();
        assertEquals("您当前未选择任何项", ShadowToast.getTextOfLatestToast());
        // Removing with nothing selected only shows a toast; the folder screen stays open.
        assertFalse(folder.isFinishing());
    }

    private static View find(View v) {
        // Depth-first search in child order that returns the first ListView, or null if the tree
        // holds none.
        if (v instanceof ListView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
