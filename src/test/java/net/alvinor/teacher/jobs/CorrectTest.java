/*
 * Tests the homework correction screens under Robolectric, at a fixed screen size and density so
 * touch coordinates and screenshots stay the same across runs. handedIn publishes a homework and
 * hands in pages through HomeworkPhotoTest, then relaunches the app; progress opens the correction
 * list tab and its first row to reach MarkedProgressActivity. cell, uncorrected and tool find
 * views by page row, question index and toolbar position, and touch sends made-up touch events.
 * The work field keeps the published homework id, so tests can read back through TeacherAPI what
 * the screens saved.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCorrectProcessActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.StartCorrectingActivity;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Homework to correct, correction progress, correcting questions and pages, and an answer's original page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CorrectTest {

    /**
     * Set by handedIn or by the stroke test, then used in direct TeacherAPI reads to check what
     * the screens saved.
     */
    String work;

    /** Publishes the homework, hands in both pages of students 1 and 2, and opens the app again at its home tabs. */
    Activity handedIn() {
        // The screen this returns is not kept; the launch at the end of the method supplies the
        // screen the tests use.
        AppHost.loggedIn();
        work = HomeworkPhotoTest.publish();
        // Hands in both pages for two students; with the fourth argument false for every call.
        for (String s : new String[]{"s101", "s102"}) {
            HomeworkPhotoTest.handIn(work, s, 1, false);
            HomeworkPhotoTest.handIn(work, s, 2, false);
        }
        // Relaunches after the hand-ins so the home screen loads them, with a long settle for the
        // first load.
        return AppHost.settle(AppHost.launch(), 4000);
    }

    static String shown(Activity a) {
        // Gathers the texts of the whole window; tests search it for runs of texts joined by
        // newlines.
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /** The correction list (home tab 作业) and its first row: the progress screen. */
    Activity progress() {
        Activity home = handedIn();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.settle(home, 1000);
        ((RecyclerView) home.findViewById(R.id.listview)).getChildAt(0).performClick();
        return AppHost.settle(home, 1000);
    }

    /** The cell of question {@code q} on page row {@code page} of the progress screen. */
    static View cell(Activity progress, int page, int q) {
        RecyclerView pages = progress.findViewById(R.id.mp_recycleview);
        // Each page row holds a fixed grid of question cells; q indexes into that grid.
        return ((ViewGroup) pages.getChildAt(page).findViewById(R.id.item_fixgird)).getChildAt(q);
    }

    /** The count of students whose answer to that question is not corrected yet ("" when none). */
    static String uncorrected(Activity progress, int page, int q) {
        TextView badge = cell(progress, page, q).findViewById(R.id.cx_news);
        // A hidden badge means no answer is waiting, and this returns "" rather than "0" for that
        // case.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    static Activity click(Activity a, View v) {
        v.performClick();
        // Settling returns the screen in front after the click, so callers use the result as the
        // screen that opened.
        return AppHost.settle(a, 500);
    }

    @Test
    public void theCorrectionListShowsEachMonthsHomework() throws Exception {
        Activity home = handedIn();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.settle(home, 1000);
        AppHost.screenshot(home, "correct_list");
        View list = home.findViewById(R.id.listview);
        // Two of the twelve students handed in, so the row shows 12 − 2 = 10 still to hand in.
        assertTrue(AppHost.texts(list).contains("第12-13页练习\n待交：10人（共12人)"));

        // The previous month has no homework and shows the empty text; the next month brings the
        // row back.
        click(home, home.findViewById(R.id.tv_month_up));
        assertTrue(AppHost.texts(list).contains("没有相应的作业"));
        click(home, home.findViewById(R.id.tv_month_next));
        assertTrue(AppHost.texts(list).contains("第12-13页练习"));
    }

    @Test
    public void progressShowsUncorrectedCountsRemindsAndSetsTheWatermark() throws Exception {
        Activity progress = progress();
        assertEquals(MarkedProgressActivity.class, progress.getClass());
        AppHost.screenshot(progress, "correct_progress");
        // Page row 0, question 0 shows 2: both handed-in answers still wait for correction.
        assertEquals("2", uncorrected(progress, 0, 0));
        ((RecyclerView) progress.findViewById(R.id.mp_recycleview)).scrollToPosition(2);
        AppHost.settle(progress, 200);
        assertTrue(shown(progress).contains("未交作业（10人）\n催交\n3 张雨桐"));

        click(progress, progress.findViewById(R.id.notpay_cuijiao));
        // The reminder toast counts the same ten students.
        assertEquals("已提醒10位学生", ShadowToast.getTextOfLatestToast());
        click(progress, progress.findViewById(R.id.map_tv));
        // Reads the progress back from the server to confirm the watermark option was saved as 1.
        assertEquals(1, TeacherApplication.getInstance().getTeacherAPI().workProgress(work, "c1").blockingFirst().getBizData().isWaterMark);
    }

    @Test
    public void markingOneStudentRightAndAnotherWrongClearsTheQuestionsCount() throws Exception {
        Activity progress = progress();
        Activity correct = click(progress, cell(progress, 1, 1).findViewById(R.id.cx_tv));
        AppHost.screenshot(correct, "correct_questions");
        RecyclerView answers = correct.findViewById(R.id.pc_recyclerview);
        // Only the first answer is marked, so moving on is refused with a toast that questions
        // remain.
        click(correct, answers.getChildAt(0).findViewById(R.id.duicou_dui));
        click(correct, correct.findViewById(R.id.fpc_next));
        assertEquals("还有题目未批改", ShadowToast.getTextOfLatestToast());

        click(correct, answers.getChildAt(1).findViewById(R.id.duicou_cuo));
        // Once both answers are marked, next returns to the progress screen.
        progress = click(correct, correct.findViewById(R.id.fpc_next));
        assertEquals(MarkedProgressActivity.class, progress.getClass());
        // The badge clears only for the question that was corrected; question 0 on that page row
        // still shows 2.
        assertEquals("", uncorrected(progress, 1, 1));
        assertEquals("2", uncorrected(progress, 1, 0));
    }

    @Test
    public void anAnswersOriginalPageOpensInThePhotoPager() throws Exception {
        Activity progress = progress();
        Activity correct = click(progress, cell(progress, 1, 1).findViewById(R.id.cx_tv));
        View answer = ((RecyclerView) correct.findViewById(R.id.pc_recyclerview)).getChildAt(0);
        // The answer's extra options must be expanded before the original-page button can be
        // clicked.
        click(correct, answer.findViewById(R.id.apc_more_layout));
        Activity photos = AppHost.settle(click(correct, answer.findViewById(R.id.apc_ap_yt)), 1500);
        assertEquals(PhotoViewActivity.class, photos.getClass());
        AppHost.screenshot(photos, "answer_photos");
        // The pager shows one page, counted as 1/1; tapping the photo closes it.
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.pt_tv)).getText().toString());
        photos.findViewById(R.id.photo_relative).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void savingTheUncorrectedAsRightWaitsForChoiceQuestions() throws Exception {
        Activity progress = progress();
        Activity correct = click(progress, cell(progress, 1, 1).findViewById(R.id.cx_tv));
        click(correct, correct.findViewById(R.id.tv_menu));
        // Choosing "all right" in the menu and confirming changes the next button's label.
        click(correct, correct.findViewById(R.id.pcs_all_dui));
        click(correct, correct.findViewById(R.id.pc_ok));
        assertEquals("未批改的保存为对", ((TextView) correct.findViewById(R.id.fpc_next)).getText().toString());
        // Pressing it saves the unmarked answers as right, so the question's badge clears.
        progress = click(correct, correct.findViewById(R.id.fpc_next));
        assertEquals("", uncorrected(progress, 1, 1));

        correct = click(progress, cell(progress, 0, 0).findViewById(R.id.cx_tv));
        click(correct, correct.findViewById(R.id.fpc_next));
        // Question 0 on page row 0 is a choice question and cannot be saved as right in bulk, so
        // next is refused until an option is picked per answer.
        assertEquals("还有选择题未批改", ShadowToast.getTextOfLatestToast());
        RecyclerView answers = correct.findViewById(R.id.pc_recyclerview);
        // Picks the option at index 1 for the first answer and index 2 for the second.
        click(correct, ((ViewGroup) answers.getChildAt(0).findViewById(R.id.xuanze_linear)).getChildAt(1));
        click(correct, ((ViewGroup) answers.getChildAt(1).findViewById(R.id.xuanze_linear)).getChildAt(2));
        AppHost.screenshot(correct, "correct_choice");
        progress = click(correct, correct.findViewById(R.id.fpc_next));
        assertEquals(MarkedProgressActivity.class, progress.getClass());
        assertEquals("", uncorrected(progress, 0, 0));
    }

    /** The toolbar row at {@code position} of the whole-page screen, scrolled into view. */
    static View tool(Activity page, int position) {
        RecyclerView toolbar = page.findViewById(R.id.lv_toolbar);
        // The row must be scrolled to and laid out before findViewHolderForAdapterPosition returns
        // it; an off-screen row would give null here.
        toolbar.scrollToPosition(position);
        AppHost.settle(page, 200);
        return toolbar.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0; each call builds a new event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aPageTheServerCouldNotReadIsCorrectedWholeWithAStroke() throws Exception {
        AppHost.loggedIn();
        // The argument is spliced inside quotes into a list of question ids, giving three ids.
        work = HomeworkPhotoTest.publish("q201\",\"q202\",\"q203");
        // The last argument is true here, unlike the hand-ins in handedIn.
        HomeworkPhotoTest.handIn(work, "s101", 2, true);
        Activity home = AppHost.settle(AppHost.launch(), 4000);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.settle(home, 1000);
        Activity progress = click(home, ((RecyclerView) home.findViewById(R.id.listview)).getChildAt(0));
        Activity page = click(progress, ((RecyclerView) progress.findViewById(R.id.mp_recycleview)).getChildAt(1));
        AppHost.settle(page, 1000);
        // Before marking, the page screen shows zero pages corrected.
        assertTrue(shown(page).contains("第13页\n查看答案\n王子涵\n1号\n已批改\n0页"));

        // Picks item 2 in toolbar row 1, marks row 3 as right and types a score of 6 into row 5,
        // scrolling each row into view first.
        click(page, ((ViewGroup) tool(page, 1).findViewById(R.id.m_gridview)).getChildAt(2));
        click(page, tool(page, 3).findViewById(R.id.sca_iv_dui));
        ((TextView) tool(page, 5).findViewById(R.id.score_input)).setText("6");
        click(page, page.findViewById(R.id.paint_size));
        View paper = page.findViewById(R.id.m_paintview);
        // Draws one stroke from (400, 200) to (700, 400) between two clicks on the paint-size
        // button.
        touch(paper, MotionEvent.ACTION_DOWN, 400, 200);
        touch(paper, MotionEvent.ACTION_MOVE, 700, 400);
        touch(paper, MotionEvent.ACTION_UP, 700, 400);
        click(page, page.findViewById(R.id.paint_size));
        AppHost.settle(page, 1000);
        AppHost.screenshot(page, "correct_page");
        // After the stroke, one page counts as corrected.
        assertTrue(shown(page).contains("已批改\n1页"));

        QStudentListBean.SubQListBean q203 = TeacherApplication.getInstance().getTeacherAPI()
                .getQStudentAnswerList(work, "c1", null, "q203", "s101", null).blockingFirst().getBizData().get(0).subQList.get(0);
        assertEquals("6", q203.score);
        Bitmap marked = BitmapFactory.decodeStream(new URL(q203.q2ImgUrl).openStream());
        int red = 0;
        // Samples every second pixel in both directions and counts strong red ones, with red above
        // 200 and green and blue below 90.
        for (int x = 0; x < marked.getWidth(); x += 2) {
            for (int y = 0; y < marked.getHeight(); y += 2) {
                int c = marked.getPixel(x, y);
                red += Color.red(c) > 200 && Color.green(c) < 90 && Color.blue(c) < 90 ? 1 : 0;
            }
        }
        // More than ten such samples show that the stroke is drawn into the saved image.
        assertTrue(red > 10);
    }

    /** The older screens have no way in from the app's start; opened by their own intents they still load and mark. */
    @Test
    public void theOlderCorrectionScreensStillLoadAndMark() throws Exception {
        Activity home = handedIn();
        // Opens the correction screen directly for question q202 of class c1.
        StartCorrectingActivity.go2(home, work, "c1", "ks_b1_2", "q202", "2", "判断题");
        Activity old = AppHost.settle(home, 1500);
        assertTrue(shown(old).contains("1\n王子涵\n正确率\n第1小题"));
        assertEquals("    (已交2人)", ((TextView) old.findViewById(R.id.sca_tv_yijiao)).getText().toString());   // 抽屉里全班已交的人数
        ViewPager students = old.findViewById(R.id.cl_viewpager);
        // Clicks the 100% rate button on the first item of the first student's page.
        click(old, ((ViewGroup) ((View) students.getChildAt(0)).findViewById(R.id.vc_linear)).getChildAt(0).findViewById(R.id.sca_zql_100));
        // The server now holds a correctRate of 100 for s101's answer to q202.
        assertEquals(100, TeacherApplication.getInstance().getTeacherAPI().getQStudentAnswerList(work, "c1", null, "q202", "s101", null)
                .blockingFirst().getBizData().get(0).subQList.get(0).correctRate);

        // HWCorrectProcessActivity is also opened by its own intent and lists the students who
        // have not handed in.
        Activity process = AppHost.settle(AppHost.start(HWCorrectProcessActivity.getCallingIntent(home, work, "c1")), 1500);
        AppHost.screenshot(process, "correct_process");
        assertTrue(shown(process).contains("3  张雨桐"));
    }
}
