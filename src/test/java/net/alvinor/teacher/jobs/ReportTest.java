/*
 * Creates a corrected homework through the app's own API and the test server, opens its report
 * from the home tabs, and checks the report's tabs, one question's screen, one student's answer,
 * the band comment screen and the term's class report. corrected() logs in, publishes a homework,
 * hands in both pages for two students, posts a correction and relaunches the app; report() then
 * walks from the correction tab through the progress screen to the details. Screens are read with
 * AppHost.texts and compared against newline-joined strings. The field work carries the homework
 * id from setup into later API checks in the same test. Tests run with native graphics at a fixed
 * xxhdpi phone size, with the cookie manager swapped for DeviceCookies.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraActivity;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A homework's report (with a band's one-key comment), one question's analysis (with one student's answers), a class report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ReportTest.DeviceCookies.class)
public class ReportTest {

    /** Lets the requests still under way come back here, not in the next test's application. */
    @After
    public void idle() throws InterruptedException {
        // The sleep lets replies still in flight arrive, and idling the main looper then runs the
        // callbacks they posted before the application is torn down.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web view's cookie store as a device has it: an address without a host (about:blank) gets no cookie, and no error. */
    @Implements(CookieManager.class)
    public static class DeviceCookies extends ShadowCookieManager {
        /**
         * One shared instance, handed out by getInstance. Any address not starting with "http" is
         * dropped on set and reads back null, so "about:blank" stores nothing and gets null
         * instead of an error.
         */
        private static final CookieManager COOKIES = new RoboCookieManager() {
            @Override
            public void setCookie(String url, String value) {
                if (url.startsWith("http")) {
                    super.setCookie(url, value);
                }
            }

            @Override
            public String getCookie(String url) {
                return url.startsWith("http") ? super.getCookie(url) : null;
            }
        };

        @Implementation
        protected static CookieManager getInstance() {
            return COOKIES;
        }
    }

    /**
     * Homework id, set by corrected() or by publish in the last test, and passed to the API checks
     * that read results back.
     */
    String work;

    /**
     * A corrected homework: students 2 and then 1 handed in both pages; student 1 got q101 and q201 right (an excellent answer)
     * and q202 wrong (2 of 3), student 2 only q202 (1 of 3). Returns the app opened again at its home tabs.
     */
    Activity corrected() {
        AppHost.loggedIn();
        work = HomeworkPhotoTest.publish();
        // s102 hands in before s101, and the student-status test's other sort orders depend on
        // this order.
        for (String s : new String[]{"s102", "s101"}) {
            HomeworkPhotoTest.handIn(work, s, 1, false);
            HomeworkPhotoTest.handIn(work, s, 2, false);
        }
        String items = "[{qId:q101,studentId:s101,answer:B},{qId:q201,studentId:s101,answer:C,excellent:1},{qId:q202,studentId:s101,correctRate:0},"
                + "{qId:q101,studentId:s102,answer:C},{qId:q201,studentId:s102,answer:A},{qId:q202,studentId:s102,correctRate:1}]";
        // blockingFirst waits for the correction to be stored on the server before the app is
        // relaunched and loads the report.
        TeacherApplication.getInstance().getTeacherAPI().correct(RequestBody.create(MediaType.parse("application/json"),
                "{workId:" + work + ",classId:c1,questionItems:" + items + "}")).blockingFirst();
        // Relaunching with a wait of 4000 ms lets the auto-login finish, so the home tabs are the
        // screen that comes back.
        return AppHost.settle(AppHost.launch(), 4000);
    }

    static String shown(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /**
     * Returns whatever screen is in front after a 500 ms settle, so the caller can take it as the
     * screen that was opened.
     */
    static Activity click(Activity a, View v) {
        v.performClick();
        return AppHost.settle(a, 500);
    }

    /** The view of the report's tab {@code i} (报告, 答题分析, 学生情况, 需讲评). */
    static View page(Activity report, int i) {
        // Fragments are matched by simple class name against the four tab classes. An i outside 0
        // to 3 throws ArrayIndexOutOfBoundsException, and null is returned when that fragment is
        // not attached, which makes callers throw on findViewById.
        for (Fragment f : ((FragmentActivity) report).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(new String[]{"HWReportFragment", "HWAnalysisFragment", "HWStuStatusFragment", "HWNeedCommentFragment"}[i])) {
                return f.getView();
            }
        }
        return null;
    }

    /** The report, from the correction list's row, its progress screen and 详情. */
    Activity report() {
        return report(corrected());
    }

    static Activity report(Activity home) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.settle(home, 1000);
        Activity progress = click(home, ((RecyclerView) home.findViewById(R.id.listview)).getChildAt(0));
        return AppHost.settle(click(progress, progress.findViewById(R.id.mp_detail_bt)), 1000);
    }

    @Test
    public void theReportShowsEachStudentsRateAndAsksForTheMissingPages() throws Exception {
        Activity report = report();
        AppHost.screenshot(report, "report");
        assertTrue(shown(report).contains("七年级(1)班 第12-13页练习"));
        String figures = AppHost.texts(page(report, 0));
        // Two of twelve students handed in, giving 10 outstanding. Their rates are 2 of 3, which
        // shows as 67, and 1 of 3, which shows as 33, and 3 right out of 6 gives the overall 50%.
        assertTrue(figures.contains("10人\n待交\n0人\n待批\n50%\n正确率\n学生正确率\n最高正确率67%\n最低正确率33%"));
        assertTrue(figures.contains("良好 60%-79%\n1人\n67\n1 王子涵\n不及格 0%-59%\n1人\n33\n2 李思远\n未有成绩\n10人"));
        // On page 13, each of the two questions was answered right by one of the two students, so
        // each shows 50%.
        assertTrue(AppHost.texts(page(report, 1)).contains("第13页\n50%\n第1小题\n50%\n第2小题"));

        assertTrue(shown(report).contains("目前缺少10位学生的作答情况，建议完成补交批改后再查看本报告\n补交拍照"));
        // Without runtime permissions the remind row only shows a toast; once the four permissions
        // are granted, the same tap opens the camera screen.
        click(report, report.findViewById(R.id.cl_remind));
        assertEquals("无权限处理请求", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(HWCameraActivity.class, click(report, report.findViewById(R.id.cl_remind)).getClass());
    }

    /** The rows of the student-status tab: number, name, rate, excellent, to mend, submitted. */
    static String rows(Activity report) {
        return AppHost.texts(page(report, 2).findViewById(R.id.hwstu_content_linear));
    }

    @Test
    public void studentStatusSortsByRateOrSubmitTimeAndReminds() throws Exception {
        Activity report = report();
        ((TabLayout) report.findViewById(R.id.top_tab)).getTabAt(2).select();
        AppHost.settle(report, 500);
        AppHost.screenshot(report, "report_students");
        // The default order puts the highest rate first, so the 67% student leads and the 33%
        // student follows.
        assertTrue(rows(report).startsWith("1\n王子涵\n67%\n1\n1\n催订正\n"));
        assertTrue(rows(report).contains("2\n李思远\n33%\n-\n2\n催订正\n"));
        ViewGroup order = page(report, 2).findViewById(R.id.hwstu_switchtv);
        // Child 1 of the switch puts the second student first, which matches that student handing
        // in first in corrected(). Child 2 puts a student with no hand-in first.
        click(report, order.getChildAt(1));
        assertTrue(rows(report).startsWith("2\n李思远\n33%"));
        click(report, order.getChildAt(2));
        assertTrue(rows(report).startsWith("3\n张雨桐\n-\n-\n0\n缺交"));

        // Switches back to the default order, so the first reminder button found belongs to the
        // top row.
        click(report, order.getChildAt(0));
        click(report, page(report, 2).findViewById(R.id.item_hwstu_cuidz));
        assertEquals("已提醒1位学生", ShadowToast.getTextOfLatestToast());
    }

    /** What the question screen shows of its current question (and of the sub-tab chosen in it). */
    static View current(Activity question) {
        // Takes the fragment the adapter returns for the current page and reads its view; that
        // view is null if the fragment has no view yet.
        ViewPager pager = question.findViewById(R.id.sliding_view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void aQuestionsAnalysisListsWhoAnsweredWhatAndMarksTheQuestion() throws Exception {
        Activity report = report();
        // 王子涵第13页又交了一张比答题框起点(40,60)还小的照片
        ByteArrayOutputStream small = new ByteArrayOutputStream();
        // The existing comment gives the answer box as starting at (40,60); this 30x40 image lies
        // inside that point, and it is handed in as page 2 for the first student before the
        // question screen is opened.
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, small);
        TeacherApplication.getInstance().getTeacherAPI().handin(work, "s101", 2, RequestBody.create(null, ""),
                MultipartBody.Part.createFormData("payfile", "page.png", RequestBody.create(MediaType.parse("image/png"), small.toByteArray()))).blockingFirst();
        ((TabLayout) report.findViewById(R.id.top_tab)).getTabAt(1).select();
        AppHost.settle(report, 500);
        RecyclerView pages = page(report, 1).findViewById(R.id.mRecyclerView);
        // Child 1 of the page list is the second page group, and the first cell of its grid opens
        // that group's first question.
        Activity question = AppHost.settle(click(report, ((RecyclerView) pages.getChildAt(1).findViewById(R.id.mGridLayout)).getChildAt(0)), 1000);
        AppHost.screenshot(question, "report_question");
        // Option A has one answer (rate 0), B has none, and C has one (rate 100), matching the
        // answers posted for q201 in corrected().
        assertTrue(AppHost.texts(current(question)).contains("A\n1人\n2号 李思远 正确率0\nB\n0人\nC\n1人\n1号 王子涵 正确率100"));
        click(question, current(question).findViewById(R.id.good_stu1));
        assertTrue(AppHost.texts(current(question)).contains("优秀作答(1)"));
        assertTrue(AppHost.texts(current(question)).contains("王子涵"));

        click(question, current(question).findViewById(R.id.modify_incorrect));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        click(question, current(question).findViewById(R.id.add_lesson));
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Assumes the dialog's content holds a container whose first child is the folder ListView;
        // a different layout would break these casts.
        ListView folders = (ListView) ((ViewGroup) dialog.getChildAt(0)).getChildAt(0);
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        AppHost.settle(question, 1000);
        assertEquals("放入成功\n可以在收藏夹-经典好题-查看和管理", ShadowToast.getTextOfLatestToast());
        click(question, current(question).findViewById(R.id.need_commont_layout));
        assertEquals("需讲评题目添加成功", ShadowToast.getTextOfLatestToast());
        click(question, current(question).findViewById(R.id.need_commont_layout));
        assertEquals("已取消需讲评题目", ShadowToast.getTextOfLatestToast());
        // The third toggle marks the question again, so it is the one left for the need-comment
        // tab checked below.
        click(question, current(question).findViewById(R.id.need_commont_layout));

        question.onBackPressed();
        AppHost.settle(question, 1000);
        ((TabLayout) report.findViewById(R.id.top_tab)).getTabAt(3).select();
        AppHost.settle(report, 1000);
        AppHost.screenshot(report, "report_need_comment");
        // The marked question shows a 50% rate and the one excellent answer set in corrected().
        assertTrue(AppHost.texts(page(report, 3)).startsWith("第13页\n第1题\n正确率50% | 1位被评为优秀\n无需讲评\n"));
        click(report, page(report, 3).findViewById(R.id.tvNoEvaluation));
        // After the no-comment tap, the server reports no questions to comment on for this
        // homework and class c1.
        assertEquals(0, TeacherApplication.getInstance().getTeacherAPI().getWorkToComment(work, "c1").blockingFirst().getBizData().size());
    }

    @Test
    public void aBandOfTheReportIsCommentedOnWithItsStudentsAsRecipients() {
        Activity report = report();
        // The band is taken as the fourth child of the container holding ll_item; rl_title expands
        // it so that akey_bt can be clicked.
        ViewGroup band = (ViewGroup) ((ViewGroup) page(report, 0).findViewById(R.id.ll_item).getParent()).getChildAt(3);
        click(report, band.findViewById(R.id.rl_title));
        Activity review = AppHost.settle(click(report, band.findViewById(R.id.akey_bt)), 1000);
        // The ten recipients match the ten students without a score that the report's figures
        // count.
        assertEquals(10, ((RecyclerView) review.findViewById(R.id.akey_recyclerview)).getAdapter().getItemCount());
        ((EditText) review.findViewById(R.id.akey_edittext)).setText("请尽快上交作业");
        click(review, review.findViewById(R.id.akey_send));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneStudentsAnswerOpensFromTheAnswerAnalysis() throws Exception {
        Activity report = report();
        ((TabLayout) report.findViewById(R.id.top_tab)).getTabAt(1).select();
        AppHost.settle(report, 500);
        RecyclerView pages = page(report, 1).findViewById(R.id.mRecyclerView);
        Activity question = AppHost.settle(click(report, ((RecyclerView) pages.getChildAt(1).findViewById(R.id.mGridLayout)).getChildAt(0)), 1000);
        Activity answer = AppHost.settle(click(question, current(question).findViewById(R.id.grid_tv)), 1500);
        AppHost.screenshot(answer, "report_one_student");
        assertTrue(shown(answer).contains("A\n全部\n2 李思远\n正确率：0%"));
        // corrected() already marked one answer as excellent, so marking this one raises the
        // server's count to 2.
        click(answer, answer.findViewById(R.id.good_stu_layout));
        assertEquals("已放入优秀作答", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TeacherApplication.getInstance().getTeacherAPI().getworkDetail(work, "c1").blockingFirst().getBizData().getExcellentCount());

        Activity again = AppHost.settle(click(answer, answer.findViewById(R.id.again_get_score)), 1500);
        RecyclerView mine = again.findViewById(R.id.pc_recyclerview);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(AppHost.texts(mine).contains("李思远    2号"));
        // Taps the third option of the only re-scoring row, after which the server gives this
        // student a rate of 100 on q201's first sub-question.
        click(again, ((ViewGroup) mine.getChildAt(0).findViewById(R.id.xuanze_linear)).getChildAt(2));
        assertEquals(100, TeacherApplication.getInstance().getTeacherAPI().getQStudentAnswerList(work, "c1", null, "q201", "s102", null)
                .blockingFirst().getBizData().get(0).subQList.get(0).correctRate);
    }

    @Test
    public void eachQuestionOfAPageWithAGroupOpensItselfAndAnUncorrectedOneHasNoScore() throws Exception {
        AppHost.loggedIn();
        // Publishes a homework with only the given questions and no hand-ins or correction, so
        // every question shows no score.
        work = HomeworkPhotoTest.publish("q103\",\"q201");
        Activity report = report(AppHost.settle(AppHost.launch(), 4000));
        ((TabLayout) report.findViewById(R.id.top_tab)).getTabAt(1).select();
        AppHost.settle(report, 500);
        assertTrue(AppHost.texts(page(report, 1)).contains("第12页第3题\n暂无\n成绩\n第1小题\n暂无\n成绩\n第2小题\n第13页\n暂无\n成绩\n第1小题"));
        RecyclerView pages = page(report, 1).findViewById(R.id.mRecyclerView);
        Activity question = AppHost.settle(click(report, ((RecyclerView) pages.getChildAt(1).findViewById(R.id.mGridLayout)).getChildAt(0)), 1000);
        assertTrue(AppHost.texts(current(question)).contains("第13页-1"));

        // 返回后马上又点开，前一页还没销毁
        question.onBackPressed();
        Activity again = AppHost.settle(click(report, ((RecyclerView) pages.getChildAt(1).findViewById(R.id.mGridLayout)).getChildAt(0)), 1000);
        assertTrue(AppHost.texts(current(again)).contains("第13页-1"));
        again.onBackPressed();
        // Going back from the second question screen must land on the same report activity
        // instance.
        assertEquals(report, AppHost.settle(again, 1000));
    }

    /** The view of the shown screen's fragment of that class. */
    static View fragment(Activity a, String name) {
        // Same lookup by simple class name as page, and returns null when no such fragment is
        // attached.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void theClassReportOfThisTermListsTheHomeworkAndRanksTheStudents() throws Exception {
        Activity home = corrected();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppHost.settle(home, 1000);
        RecyclerView classes = fragment(home, "ClassLearningFragment").findViewById(R.id.listview);
        Activity report = AppHost.settle(click(home, classes.getChildAt(0).findViewById(R.id.view_title)), 1000);
        AppHost.screenshot(report, "class_report");
        assertTrue(shown(report).contains("七年级(1)班\n▼\n"));
        // One homework, a class of 12 students, and 3 knowledge points from the published
        // questions.
        assertTrue(shown(report).contains("\n1次\n作业\n12人\n学生\n3个\n知识点"));
        assertTrue(AppHost.texts(fragment(report, "ClassReportWorkFragment")).contains("近1次作业\n全部\n第12-13页练习\n今天\n未交10/12人 批改进度100%"));
        assertTrue(AppHost.texts(fragment(report, "StudentDetailFragment")).contains("1\n王子涵\n67%\n0\n2\n李思远\n33%\n0\n3\n张雨桐\n-\n1"));
        assertEquals("本学段作业共涉及3个知识点\n", AppHost.texts(fragment(report, "KnowledgeFragment")));

        click(report, report.findViewById(R.id.tv_menu));   // 学段菜单：本学期、上一学期
        // The term menu opens as a popup window whose content is the RecyclerView of terms; its
        // texts split into exactly two names.
        RecyclerView terms = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String[] names = AppHost.texts(terms).split("\n");   // 本学期与上一学期的名称随日期而定
        assertEquals(2, names.length);
        // The earlier term has no homework, so its counts are zero, and the next steps switch back
        // to the first term.
        click(report, terms.getChildAt(1));
        AppHost.screenshot(report, "class_report_term");
        assertTrue(shown(report).contains("七年级(1)班\n▼\n" + names[1] + "\n0次\n作业\n12人\n学生\n0个\n知识点"));
        assertTrue(AppHost.texts(fragment(report, "ClassReportWorkFragment")).contains("近0次作业\n全部\n暂无作业"));
        click(report, report.findViewById(R.id.tv_menu));
        click(report, terms.getChildAt(0));
        assertTrue(shown(report).contains(names[0] + "\n1次\n作业"));

        // tv_all opens the full homework list, where the one homework appears with the same
        // summary line.
        Activity all = click(report, report.findViewById(R.id.tv_all));
        assertTrue(shown(all).contains("第12-13页练习\n今天\n未交10/12人 批改进度100%"));
    }
}
