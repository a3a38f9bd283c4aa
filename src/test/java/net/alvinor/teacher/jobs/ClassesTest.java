/*
 * Robolectric tests that drive the logged-in teacher's home screen and the screens it opens,
 * checking what each view shows and which activity each tap starts. Each test begins from
 * AppHost.loggedIn, runs the main looper with AppHost.settle, and finds views by id in the decor
 * view, a view pager page, a recycler row or a dialog. A tap that starts a screen is checked
 * either by popping the next started intent or by settling and taking the activity that comes to
 * the front. Several tests change data held by the AppHost server, then reopen a screen to confirm
 * the change was kept.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyReviewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.CreateClassActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraListActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWClassReportActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.JoinClassActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_GeneratedClassActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.PopupWindow;

/** The home dashboard and the class tab: homework rows, create, join, students, teachers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassesTest {

    /** ButterKnife 的防连点是全局的，点击后要让它恢复（见 AppHost） */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the found view to TextView, so an id naming another widget type throws
     * ClassCastException, and an id absent under root throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, not only the content layout.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers scroll and settle first when the row may be off screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call pops one recorded launch; with no pending launch it returns null, and the
     * getComponent call that callers chain onto it would fail.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 首页的班级页，点开第 row 个班级的 id 按钮 */
    private static void classRow(Activity home, int row, int id) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Relies on the pager's third child view being the class page after setCurrentItem(2);
        // getChildAt on the list counts laid-out row views, not adapter positions.
        RecyclerView list = (RecyclerView) ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(2).findViewById(R.id.listview);
        // performClick calls the click listener directly, without any touch events.
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void theDashboardShowsTheTeachersStepsApplicationsAndVideosAndItsTilesOpenTheirScreens() throws Exception {
        // The one-second settle lets the dashboard's content and its step prompt dialog appear
        // before anything is read.
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("张明", text(home, R.id.tv_name));
        assertEquals("布置一份作业", text(home, R.id.tv_task_content));
        assertEquals("李红老师申请加入七年级(1)班", text(home.findViewById(R.id.ll_msg), R.id.tv_msg));
        assertEquals("如何批改作业", text(home, R.id.tv_video_tutoria_three));
        // The latest dialog is the step prompt, and only the start of its title is checked.
        Dialog step = ShadowDialog.getLatestDialog();
        assertTrue(text(step.getWindow().getDecorView(), R.id.tv_title).startsWith("成功完成第二步"));
        AppHost.screenshot(home, "dashboard");
        step.findViewById(R.id.iv_close).performClick();

        GridView tiles = (GridView) home.findViewById(R.id.gv_tab);
        View fresh = tiles.getAdapter().getView(5, null, tiles);   // 网格滚动时新建一格，又拿旧格重绑第一格
        tiles.getAdapter().getView(0, tiles.getChildAt(0), tiles);
        // Tile 5 is built with a new view and tile 0 is rebound through its own existing view;
        // equal labels for the new and on-screen tile 5 show that each getView binds the position
        // it is given.
        assertEquals(text(tiles.getChildAt(5), R.id.tv_tab), text(fresh, R.id.tv_tab));
        // Tiles 2 and 3 switch the pager to pages 1 and 2 instead of starting an activity; the 300
        // ms settle lets the page change take effect.
        tiles.getChildAt(2).findViewById(R.id.tv_tab).performClick();
        AppHost.settle(home, 300);
        assertEquals(1, pager.getCurrentItem());
        tiles.getChildAt(3).findViewById(R.id.tv_tab).performClick();
        AppHost.settle(home, 300);
        assertEquals(2, pager.getCurrentItem());
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // After going back to tab 0 and a full second, the same dialog is still the latest one and
        // is closed, so the prompt was not shown again.
        AppHost.settle(home, 1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(step, ShadowDialog.getLatestDialog());   // 每个账号只提示一次
        assertFalse(step.isShowing());

        // Tiles 1, 4 and 5 each start an activity, and each started() pops the intent from the tap
        // just before it.
        tiles.getChildAt(1).findViewById(R.id.tv_tab).performClick();
        assertEquals(HWCameraListActivity.class.getName(), started().getComponent().getClassName());
        tiles.getChildAt(4).findViewById(R.id.tv_tab).performClick();
        assertEquals(T_TextBookCatalogActivity.class.getName(), started().getComponent().getClassName());
        tiles.getChildAt(5).findViewById(R.id.tv_tab).performClick();
        assertEquals(AKeyReviewActivity.class.getName(), started().getComponent().getClassName());
        // The message row opens class management on page 1; because getIntExtra defaults to 0, a
        // missing extra would fail this check.
        home.findViewById(R.id.ll_msg).performClick();
        Intent apply = started();
        assertEquals(ClassManagementActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("pagePosition", 0));

        home.findViewById(R.id.ll_task).performClick();   // 第三步"布置一份作业"
        // Tapping the task row shows a dialog that contains publish_renwu; it is dismissed before
        // the next step.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.publish_renwu) != null);
        ShadowDialog.getLatestDialog().dismiss();

        // The reminder button opens a drawer, and after a 300 ms settle the include_remind panel
        // is visible in it.
        home.findViewById(R.id.div_remind).performClick();
        AppHost.settle(home, 300);
        AppHost.screenshot(home, "reminders");
        assertTrue(((DrawerLayout) home.findViewById(R.id.mDrawerLayout)).isDrawerVisible(home.findViewById(R.id.include_remind)));
    }

    @Test
    public void theClassTabListsMyClassesAndOpensTheirReportAndStudents() throws Exception {
        // The class tab is read straight from the pager's third child without selecting it, so its
        // rows are already laid out.
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        ViewGroup tab = (ViewGroup) ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(2);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.listview);
        // The account holds two classes; row 1 shows its name, its six-digit class number and its
        // head count.
        assertEquals(2, list.getChildCount());
        assertEquals("七年级(2)班", text(list.getChildAt(1), R.id.tv_classes));
        assertEquals("班级号：100702", text(list.getChildAt(1), R.id.class_tv_banhao));
        assertEquals("共11人", text(list.getChildAt(1), R.id.class_student_count));
        // The detail button is checked by its started intent, while the student button is followed
        // by a settle that returns the opened management screen.
        classRow(home, 1, R.id.class_detail);
        assertEquals(HWClassReportActivity.class.getName(), started().getComponent().getClassName());
        // The 100 ms settle lets the global click guard from the idle comment recover before the
        // next tap.
        AppHost.settle(home, 100);
        classRow(home, 1, R.id.class_student);
        Activity students = AppHost.settle(home, 1000);
        assertEquals(ClassManagementActivity.class, students.getClass());
        assertEquals("七年级(2)班", text(students, R.id.tv_classes));
    }

    @Test
    public void aFinishedHomeworksButtonsOpenItsClassResultPage() throws Exception {
        // The home activity returned here is not used; the task is published first and a new home
        // is launched after it, so the dashboard loads with that task.
        AppHost.loggedIn();
        // The deadline is one second ahead of now; the 1200 ms real sleep below puts it 200 ms in
        // the past.
        WebAndShareTest.publishTask("课后阅读", System.currentTimeMillis() + 1000);
        Thread.sleep(1200);   // 过了截止时间的作业即已完成
        // A four-second settle gives the freshly launched dashboard time to load its homework
        // rows.
        Activity home = AppHost.settle(AppHost.launch(), 4000);
        // Both the correcting and the report button of row 0 must open the web screen with a url
        // for class assignments that carries a workId.
        for (int id : new int[]{R.id.tv_correcting, R.id.tv_report}) {
            classRow(home, 0, id);
            Intent web = started();
            assertEquals(TbsWbeViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").contains("classassignments.html?workId="));
            // Settling between the two buttons lets the click guard recover.
            AppHost.settle(home, 100);
        }
    }

    @Test
    public void aNewClassNumberCreatesTheClassAndShowsItsNumberAndOnTheClassTab() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The top-right icon opens a popup menu; child 1 of its content starts class creation, and
        // child 0 starts joining.
        home.findViewById(R.id.title_right_iv).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
        Activity create = AppHost.settle(home, 1000);
        assertEquals(CreateClassActivity.class, create.getClass());
        // The create screen opens with the grade preset to the first shown value.
        assertEquals("七年级", text(create, R.id.cclass_nianji));
        AppHost.screenshot(create, "create_class");

        // With an empty class number, done only shows a toast and stays on the screen.
        create.findViewById(R.id.cclass_done).performClick();
        assertEquals("请填写班级号", ShadowToast.getTextOfLatestToast());
        AppHost.settle(create, 100);
        ((EditText) create.findViewById(R.id.cclass_edit)).setText("5");
        // Entering 5 creates class 5 of the preset grade, and the result screen shows a generated
        // class number.
        create.findViewById(R.id.cclass_done).performClick();
        Activity done = AppHost.settle(create, 1000);
        assertEquals(T_GeneratedClassActivity.class, done.getClass());
        assertEquals("七年级(5)班", text(done, R.id.gener_banji));
        String no = text(done, R.id.gener_banhao);
        // The regex requires exactly six digits, for example 100705, and nothing else.
        assertTrue(no.matches("\\d{6}"));
        AppHost.screenshot(done, "generated_class");
        // The copy button reports success with a toast.
        done.findViewById(R.id.share_copy).performClick();
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        AppHost.settle(done, 100);

        // Finishing the result screen and going back to home, then settling 1.5 s, lets the class
        // tab reload.
        done.finish();
        AppHost.back(home);
        AppHost.settle(home, 1500);
        RecyclerView list = (RecyclerView) ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(2).findViewById(R.id.listview);
        // The list grows from two to three rows, and the new last row shows the generated number,
        // so the creation reached the server's data.
        assertEquals(3, list.getChildCount());
        assertEquals("班级号：" + no, text(list.getChildAt(2), R.id.class_tv_banhao));
    }

    @Test
    public void aClassNumberThatExistsLeadsBackToMyClassesOrOffersToJoinIt() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        // The create screen is started directly with an intent, not through the menu.
        Activity create = AppHost.settle(AppHost.start(new Intent(home, CreateClassActivity.class)), 1000);
        ((EditText) create.findViewById(R.id.cclass_edit)).setText("1");   // 我已在七年级(1)班
        // Class 1 of the preset grade already includes this teacher, so done shows a dialog
        // instead of creating the class.
        create.findViewById(R.id.cclass_done).performClick();
        AppHost.settle(create, 1000);
        Dialog mine = ShadowDialog.getLatestDialog();
        assertEquals("您已在该班级中", text(mine.getWindow().getDecorView(), R.id.tv_title));
        // The major button finishes the create screen; its label offers a return to the teacher's
        // classes.
        mine.findViewById(R.id.btn_major).performClick();
        assertEquals("返回我的班级", text(mine.getWindow().getDecorView(), R.id.btn_major));
        assertTrue(create.isFinishing());

        // A new create screen is needed because the previous one is finishing.
        create = AppHost.settle(AppHost.start(new Intent(home, CreateClassActivity.class)), 1000);
        ((EditText) create.findViewById(R.id.cclass_edit)).setText("3");
        // Class 3 exists without this teacher, so the dialog's major button offers to apply.
        create.findViewById(R.id.cclass_done).performClick();
        AppHost.settle(create, 1000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("申请加入", text(offer.getWindow().getDecorView(), R.id.btn_major));
        // Applying shows a toast and finishes the screen, and the server's applies data then holds
        // an entry with teacherId t1.
        offer.findViewById(R.id.btn_major).performClick();
        AppHost.settle(create, 1000);
        assertEquals("申请已提交，请等待班主任审核", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        assertTrue(AppHost.server().data("applies").contains("\"teacherId\":\"t1\""));
    }

    @Test
    public void aTeacherJoinsAClassByItsNumber() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        home.findViewById(R.id.title_right_iv).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Activity join = AppHost.settle(home, 1000);
        assertEquals(JoinClassActivity.class, join.getClass());
        AppHost.screenshot(join, "join_class");
        // As with creation, done with an empty number shows the fill-in toast.
        join.findViewById(R.id.join_done).performClick();
        assertEquals("请填写班级号", ShadowToast.getTextOfLatestToast());
        AppHost.settle(join, 100);

        ((EditText) join.findViewById(R.id.join_edit)).setText("100701");
        // 100701 is the number of a class the teacher is already in, so the same dialog as
        // creation appears; it is dismissed so another number can be tried on the same screen.
        join.findViewById(R.id.join_done).performClick();
        AppHost.settle(join, 1000);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("您已在该班级中", text(failed.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("返回我的班级", text(failed.getWindow().getDecorView(), R.id.btn_major));
        failed.dismiss();

        ((EditText) join.findViewById(R.id.join_edit)).setText("100703");
        // 100703 is accepted as an application, which shows the pending-review toast and finishes
        // the screen.
        join.findViewById(R.id.join_done).performClick();
        AppHost.settle(join, 1000);
        assertEquals("申请已提交，请等待班主任审核", ShadowToast.getTextOfLatestToast());
        assertTrue(join.isFinishing());
    }

    @Test
    public void aTeacherDisablesOneStudentAndRenumbersAnotherAndTheChangeIsKept() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        classRow(home, 0, R.id.class_student);
        Activity manage = AppHost.settle(home, 1000);
        // The student count for class row 0 starts at 12.
        assertEquals("12", text(manage, R.id.class_mana_student_tv));
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.student_list_recyclerview);
        // One slf_showedit button both enters edit mode and saves; after a successful save its
        // label is back to 编辑.
        manage.findViewById(R.id.slf_showedit).performClick();
        AppHost.settle(manage, 300);
        // In edit mode the first student's toggle reads 禁用, and tapping it disables that student.
        assertEquals("禁用", text(row(list, 0), R.id.sd_open_tv));
        row(list, 0).findViewById(R.id.sd_open_tv).performClick();
        AppHost.settle(manage, 1000);
        // The disabled student moves to the end of the list, position 11 of 12, where the number
        // field shows '-'.
        assertEquals("-", text(row(list, 11), R.id.sd_id_edit));
        // Scrolling back to the top and settling brings position 0 into layout, now holding the
        // next student.
        list.scrollToPosition(0);
        AppHost.settle(manage, 300);
        assertEquals("李思远", text(row(list, 0), R.id.sd_name_tv));

        ((EditText) row(list, 0).findViewById(R.id.sd_id_edit)).setText("00");
        // Saving checks every number against the 1 to 99 rule, so 00, which is zero, is rejected
        // with a toast and edit mode stays on.
        manage.findViewById(R.id.slf_showedit).performClick();
        assertEquals("学号必须为1-99的数字，请检查后再保存", ShadowToast.getTextOfLatestToast());
        AppHost.settle(manage, 100);
        ((EditText) row(list, 0).findViewById(R.id.sd_id_edit)).setText("20");
        // With 20 the save succeeds, and the count drops from 12 to 11 because the disabled
        // student is no longer counted.
        manage.findViewById(R.id.slf_showedit).performClick();
        AppHost.settle(manage, 1000);
        assertEquals("编辑", text(manage, R.id.slf_showedit));
        assertEquals("11", text(manage, R.id.class_mana_student_tv));
        AppHost.screenshot(manage, "students");

        // Reopening the student screen from home reloads it, so the checks below prove the disable
        // and the new number were stored.
        manage.finish();
        classRow(AppHost.back(home), 0, R.id.class_student);
        manage = AppHost.settle(home, 1000);
        assertEquals("11", text(manage, R.id.class_mana_student_tv));
        list = (RecyclerView) manage.findViewById(R.id.student_list_recyclerview);
        list.scrollToPosition(11);
        AppHost.settle(manage, 300);
        View last = row(list, 11);
        // The disabled student is still last with '-', and the saved number 20 now shows at
        // position 10.
        assertEquals("王子涵", text(last, R.id.sd_name_tv));
        assertEquals("-", text(last, R.id.sd_id_edit));
        assertEquals("20", text(row(list, 10), R.id.sd_id_edit));
    }

    @Test
    public void anEnabledStudentGoesBeforeTheDisabledOnes() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        classRow(home, 0, R.id.class_student);
        Activity manage = AppHost.settle(home, 1000);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.student_list_recyclerview);
        // Edit mode is turned on once and stays on for every toggle below.
        manage.findViewById(R.id.slf_showedit).performClick();
        // Each pass scrolls to the top and settles because the previous disable reordered the
        // list; three passes disable the first three students in turn.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(0);
            AppHost.settle(manage, 300);
            row(list, 0).findViewById(R.id.sd_open_tv).performClick();
            AppHost.settle(manage, 1000);
        }
        // Position 11 is scrolled into view before its toggle is tapped.
        list.scrollToPosition(11);
        AppHost.settle(manage, 300);
        row(list, 11).findViewById(R.id.sd_open_tv).performClick();
        AppHost.settle(manage, 1000);
        row(list, 10).findViewById(R.id.sd_open_tv).performClick();
        AppHost.settle(manage, 1000);
        // After two re-enables, positions 9 to 11 must hold these names in order, and the last one
        // must still be disabled with '-', so enabled students sort before disabled ones.
        String[] names = {"张雨桐", "王子涵", "李思远"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(row(list, 9 + i), R.id.sd_name_tv));
        }
        assertEquals("-", text(row(list, 11), R.id.sd_id_edit));
    }

    @Test
    public void aTeacherApprovesOneTeacherAskingToJoinAndRejectsAnother() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        // The message row opens class management on its teacher page.
        home.findViewById(R.id.ll_msg).performClick();
        Activity manage = AppHost.settle(home, 1000);
        // The class has one teacher and two pending applications, and the hongdain marker is
        // visible while applications remain.
        assertEquals("1", text(manage, R.id.class_mana_teacher_tv));
        ViewGroup applies = (ViewGroup) manage.findViewById(R.id.apply_list_linear);
        assertEquals(2, applies.getChildCount());
        assertEquals("李红", text(applies.getChildAt(0), R.id.tl_name));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.hongdain).getVisibility());
        AppHost.screenshot(manage, "teachers");

        // Approving the first application adds that teacher to the teacher list, making two, and
        // the remaining application moves to index 0.
        applies.getChildAt(0).findViewById(R.id.tl_applyok).performClick();
        AppHost.settle(manage, 1000);
        assertEquals(2, ((ViewGroup) manage.findViewById(R.id.teacher_list_linear)).getChildCount());
        assertEquals("王刚", text(applies.getChildAt(0), R.id.tl_name));
        // Rejecting the last application empties the list; the empty view appears and the hongdain
        // marker is hidden.
        applies.getChildAt(0).findViewById(R.id.tl_applyno).performClick();
        AppHost.settle(manage, 1000);
        assertEquals(0, applies.getChildCount());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.apply_notdata_linear).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.hongdain).getVisibility());

        // Reopening from home shows the teacher count of 2 was kept, and home's message row is
        // gone since no application is left.
        manage.finish();
        classRow(AppHost.back(home), 0, R.id.class_student);
        manage = AppHost.settle(home, 1000);
        assertEquals("2", text(manage, R.id.class_mana_teacher_tv));
        assertEquals(View.GONE, home.findViewById(R.id.ll_msg).getVisibility());
    }
}
