/*
 * Robolectric tests of binding a school textbook per grade and semester. A logged-in teacher opens
 * Settings from home, enters the textbook entry and picks a volume. A teacher whose class is too
 * small is stopped with toasts instead. The bound count is read from the application's login data
 * before and after, and the bound volumes are read back from the grade row's texts. Native
 * graphics let AppHost.screenshot capture the chooser and school screens.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.activity.SetTeachingMaterialActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.SettingActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ShcoolTeachingMaterialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Binding the school textbook per grade and semester (Settings "教材版本"), and the gates before it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextbookBindingTest {

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity settings(Activity home) {
        home.findViewById(R.id.div_setting).performClick();
        // Returns the activity that settling yields; callers check that it is Settings or use it
        // as Settings.
        return AppHost.settle(home, 800);
    }

    @Test
    public void theSecondSemesterTextbookIsBoundFromSettingsAndCounted() throws Exception {
        Activity home = AppHost.loggedIn();
        Activity settings = settings(home);
        settings.findViewById(R.id.ll_bookversion).performClick();
        Activity school = AppHost.settle(settings, 1000);
        assertEquals(ShcoolTeachingMaterialActivity.class, school.getClass());
        // The count starts at one bound textbook, so binding here must raise it to two.
        assertEquals("1", TeacherApplication.getInstance().getTeacherCase().getLoginData().getBindTeachingMaterialCount());

        RecyclerView grades = school.findViewById(R.id.mRecyclerView);
        ((View) grades.getChildAt(0).findViewById(R.id.cd_next_img).getParent()).performClick();
        Activity choose = AppHost.settle(school, 1000);
        assertEquals(SetTeachingMaterialActivity.class, choose.getClass());
        // The semester spinner opens a popup, and list() finds the ListView inside it. Item 1 is
        // picked, and the text checked at the end shows that this is the second semester.
        choose.findViewById(R.id.spinner_sc).performClick();
        ListView volumes = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        volumes.performItemClick(volumes.getChildAt(1), 1, 1);
        AppHost.settle(choose, 800);
        RecyclerView books = choose.findViewById(R.id.list_all);
        // Exactly one book is offered for this grade and semester. Tapping it binds the book and
        // closes the chooser.
        assertEquals(1, books.getAdapter().getItemCount());
        AppHost.screenshot(choose, "textbook_choose");
        books.getChildAt(0).performClick();
        AppHost.settle(choose, 1000);
        assertTrue(choose.isFinishing());

        AppHost.back(choose, school);
        assertEquals("2", TeacherApplication.getInstance().getTeacherCase().getLoginData().getBindTeachingMaterialCount());
        // After going back, the first grade row lists the book set for each semester.
        assertTrue(AppHost.texts(grades.getChildAt(0)).contains("上学期\n张明设置\n七年级数学 上册(人教版)\n下学期\n张明设置\n七年级数学 下册(人教版)"));
        AppHost.screenshot(school, "textbook_school");
    }

    @Test
    public void aTeacherWithoutTextbookIsSentToBindOneButSettingsWantsAFullClassFirst() {
        Activity home = AppHost.loggedIn("13800000004");
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(4).findViewById(R.id.tv_tab).performClick();
        Activity top = AppHost.settle(home, 1000);
        assertEquals("请先选择教材", ShadowToast.getTextOfLatestToast());
        assertEquals(ShcoolTeachingMaterialActivity.class, top.getClass());

        Activity settings = settings(home);
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(R.id.ll_bookversion).performClick();
        // Settle returns Settings itself, so the entry did not open a new screen. The toast says
        // the class has fewer than ten students.
        assertEquals(settings, AppHost.settle(settings, 300));
        assertEquals("班级未满10个学生，暂时无法设定教材", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search for the first ListView in a view tree, or null if there is none. A view
     * that is not a ViewGroup fails the loop condition, which ends its branch.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
