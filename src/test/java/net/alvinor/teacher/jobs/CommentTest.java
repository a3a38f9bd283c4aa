/*
 * Tests the one-key comment flow end to end under Robolectric. Each test logs in, clicks the sixth
 * cell of the home grid, and walks the screens that open by clicking views, using AppHost.settle
 * to move to each next screen. Data a test needs first goes through TeacherAPI with blocking
 * calls, so the server already holds a homework or a sent comment when the screens load. Checks
 * read toasts, dialog titles, text views and adapter item counts.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renvatec.network.vo.req.ZyCommentClassUserMapItem;
import com.renvatec.network.vo.req.ZyCommentUserMapItem;

import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.net.TeacherAPI;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AkeyReviewDetailActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One-key comments from the home dashboard's sixth tile, and their history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest {

    /**
     * Holds the logged-in home screen of the running test; every test, or reviewTile, overwrites
     * it.
     */
    private Activity home;

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper after each test, so callbacks posted by
        // the last click run here and not inside the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RequestBody json(String body) {
        // Every TeacherAPI call in these tests takes its arguments as a literal JSON string
        // wrapped this way.
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /** Setup through the server's own route: a homework for class 七年级(1)班; returns its id. */
    private static String homework() {
        TeacherAPI api = TeacherApplication.getInstance().getTeacherAPI();
        // blockingFirst waits for the publish to finish, so the list query below already contains
        // the new homework.
        api.publishWorkTask(json("{\"workName\":\"周末练习\",\"content\":\"完成练习\",\"classJson\":\"[\\\"c1\\\"]\"}")).blockingFirst();
        // Takes item 0 of page 1 as the homework just published; this relies on the newest
        // homework being listed first.
        return api.getTeacherZyList(json("{\"pageNo\":1}")).blockingFirst().getBizData().getItems().get(0).getWorkId();
    }

    private Activity reviewTile(String mobile) {
        // Takes the account's mobile number so a test can choose which teacher, and so which data,
        // the screens load.
        home = AppHost.loggedIn(mobile);
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(5).findViewById(R.id.tv_tab).performClick();
        // Child 5 of the grid is the sixth tile; the screen returned after settling is the comment
        // editor.
        return AppHost.settle(home, 1000);
    }

    /**
     * ShadowToast keeps the latest toast, so if the click shows no toast this returns an earlier
     * toast's text.
     */
    private static String toastAfter(Activity screen, int button) {
        screen.findViewById(button).performClick();
        AppHost.settle(screen, 300);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCommentWithATemplateAndAHomeworkGoesToTwoStudents() throws Exception {
        home = AppHost.loggedIn();
        homework();
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(5).findViewById(R.id.tv_tab).performClick();
        Activity review = AppHost.settle(home, 1000);

        // Opens the template list, picks its second row, then goes back so the editor gets the
        // chosen template.
        review.findViewById(R.id.akey_template_tv).performClick();
        Activity templates = AppHost.settle(review, 500);
        ((RecyclerView) templates.findViewById(R.id.stemp_recycleview)).getChildAt(1).performClick();
        AppHost.back(templates, review);
        review.findViewById(R.id.akey_work_linear).performClick();
        Activity works = AppHost.settle(review, 800);
        ((RecyclerView) works.findViewById(R.id.base_recyclerview)).getChildAt(0).findViewById(R.id.rewo_linear).performClick();
        AppHost.back(works, review);
        // The editor shows the published homework's name once row 0 of the homework list is
        // picked.
        assertEquals("周末练习", ((TextView) review.findViewById(R.id.akey_workName)).getText().toString());

        review.findViewById(R.id.akey_student_linear).performClick();
        Activity recipients = AppHost.settle(review, 800);
        ViewGroup firstClass = (ViewGroup) ((ViewGroup) recipients.findViewById(R.id.linear_view)).getChildAt(0);
        // Clicking the class header fills its student grid, which is why the recipients screen is
        // settled again before the grid is read.
        firstClass.findViewById(R.id.class_linear).performClick();
        AppHost.settle(recipients, 800);
        ViewGroup students = firstClass.findViewById(R.id.class_fixgridview);
        students.getChildAt(0).findViewById(R.id.student_layout).performClick();
        students.getChildAt(1).findViewById(R.id.student_layout).performClick();
        AppHost.screenshot(recipients, "comment_recipients");
        recipients.findViewById(R.id.sele_re_ok).performClick();
        AppHost.settle(recipients, 300);
        // Two students were ticked, so the editor's recipient list holds two rows.
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.akey_recyclerview)).getAdapter().getItemCount());
        AppHost.screenshot(review, "comment");

        review.findViewById(R.id.akey_send).performClick();
        AppHost.settle(review, 1000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A successful send shows the success toast and also closes the editor.
        assertTrue(review.isFinishing());
    }

    @Test
    public void theHistoryShowsASentCommentWithItsRecipients() throws Exception {
        home = AppHost.loggedIn();
        String workId = homework();
        // Builds the recipients as the items JSON expects: one entry for class c1 holding students
        // s101 and s102, turned into JSON by GsonUtils.
        ZyCommentUserMapItem to = new ZyCommentUserMapItem();
        to.setClassId("c1");
        to.setUserItems(new java.util.ArrayList<>());
        for (String id : new String[]{"s101", "s102"}) {
            ZyCommentClassUserMapItem student = new ZyCommentClassUserMapItem();
            student.setStudentId(id);
            to.getUserItems().add(student);
        }
        TeacherApplication.getInstance().getTeacherAPI().addComment(json("{\"content\":\"书写工整\",\"workId\":\"" + workId
                + "\",\"items\":" + GsonUtils.toJson(java.util.Collections.singletonList(to)) + "}")).blockingFirst();
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(5).findViewById(R.id.tv_tab).performClick();
        Activity review = AppHost.settle(home, 1000);

        // The menu button on the editor opens the list of sent comments.
        review.findViewById(R.id.tv_menu).performClick();
        Activity history = AppHost.settle(review, 1000);
        RecyclerView rows = history.findViewById(R.id.base_recyclerview);
        // Row 0 is the comment sent above; its recipient line names both students.
        assertEquals("收信人：王子涵，李思远", ((TextView) rows.getChildAt(0).findViewById(R.id.comments_shouxinren)).getText().toString());
        AppHost.screenshot(history, "comment_history");
        // Opening the row shows the detail screen with the sent text, the homework name and both
        // recipients.
        rows.getChildAt(0).findViewById(R.id.comments_linear).performClick();
        Activity detail = AppHost.settle(history, 500);
        assertEquals(AkeyReviewDetailActivity.class, detail.getClass());
        assertEquals("书写工整", ((TextView) detail.findViewById(R.id.akey_edittext)).getText().toString());
        assertEquals("周末练习", ((TextView) detail.findViewById(R.id.akey_workName)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.akey_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aCommentNeedsTextAndRecipientsAndLeavingAsksFirst() {
        Activity review = reviewTile("13800000001");
        assertEquals("请补充评语", toastAfter(review, R.id.akey_send));
        EditText text = review.findViewById(R.id.akey_edittext);
        // A plain character followed by a surrogate pair, an emoji; the field ends up empty, so
        // the whole entry is rejected rather than trimmed.
        text.setText("好\uD83D\uDE00");
        assertEquals("", text.getText().toString());
        // Builds 160 copies of one character from a zeroed char array; the field keeps 150, so
        // input is cut at 150 characters.
        text.setText(new String(new char[160]).replace('\0', '好'));
        assertEquals(150, text.getText().length());
        // With text present, the send check moves on to the missing recipients.
        assertEquals("请选择收信人", toastAfter(review, R.id.akey_send));
        // The back arrow does not leave at once; it opens a dialog warning that leaving discards
        // all edits.
        review.findViewById(R.id.iv_navigation).performClick();
        AppHost.settle(review, 300);
        assertEquals("离开将放弃所有编辑", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aTeacherWithoutClassesHomeworkOrHistoryIsToldSo() {
        // This account has no classes, no homework and no sent comments, so each entry point shows
        // a toast instead of a screen.
        Activity review = reviewTile("13800000004");
        assertEquals("未有发送记录", toastAfter(review, R.id.tv_menu));
        assertEquals("未找到您布置的作业", toastAfter(review, R.id.akey_work_linear));
        assertEquals("未找到您的任教班级", toastAfter(review, R.id.akey_student_linear));
        // Settling still returns the editor itself, which shows that none of the three clicks
        // opened a screen.
        assertEquals(review, AppHost.settle(review, 100));
    }
}
