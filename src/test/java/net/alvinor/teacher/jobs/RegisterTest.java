/*
 * Drives teacher sign-up under Robolectric: from the login screen to the registration form,
 * through the SMS code and the protocol tick, to the profile screen where a name and a school are
 * set before the home tabs open. Each step clicks a view and then calls AppHost.settle with a wait
 * in milliseconds, and the activity it returns is used as the screen for the next step. signUp
 * builds on toRegister, which builds on StartAndLoginTest.toLogin, so other tests can start at the
 * profile screen. type, row, text, wheels and find are view-tree helpers that other test classes
 * also call.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeTabActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.LoginActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_AddSchoolActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_AddUserInfoActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_ChooseSchoolActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.T_RegActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering with an SMS code, then the profile with school and subject. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Number for the new account; its SMS code is read back from the test server with
     * AppHost.server().smsCode rather than typed by hand.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void aNewTeacherRegistersPicksASchoolAndSubjectAndLandsOnTheHomeTabs() {
        // signUp returns whatever screen is in front once the submit has settled, so this check is
        // what proves a fresh number reaches the profile screen.
        Activity info = signUp(PHONE);
        assertEquals(T_AddUserInfoActivity.class, info.getClass());
        // signUp typed the password "abc123", and it must not appear in any logged OkHttp line.
        StartAndLoginTest.assertNotInAnyAddress("abc123");
        type(info, R.id.et_name, "王老师");

        // 地区选择器选佛山市禅城区，列表里有该区的学校
        info.findViewById(R.id.rl_school).performClick();
        Activity school = AppHost.settle(info, 1500);
        assertEquals(T_ChooseSchoolActivity.class, school.getClass());
        school.findViewById(R.id.tv_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // wheels collects pickers depth-first in view order, so index 2 is the third wheel; the
        // assertion below shows the chosen text in three parts.
        NumberPicker area = wheels(picker.getWindow().getDecorView(), new ArrayList<>()).get(2);
        area.setValue(0);
        // The confirm button is found by its exact label, because the dialog is reached through
        // its decor view and not by an id.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        AppHost.settle(school, 1500);
        assertEquals("广东省  佛山市  禅城区", ((TextView) school.findViewById(R.id.tv_area)).getText().toString());
        // row lays the list out first, and text joins every piece of text in that row without
        // separators.
        assertEquals("佛山市禅城区实验中学", text(row(school, 0)));

        // 没找到学校：新增一所
        school.findViewById(R.id.tv_menu).performClick();
        Activity add = AppHost.settle(school, 1000);
        assertEquals(T_AddSchoolActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_school)).setText("佛山市禅城区第九中学");
        add.findViewById(R.id.tv_add).performClick();
        AppHost.settle(add, 1500);
        // Adding a school closes both the add screen and the school list, which returns control to
        // the profile screen whose school field is checked next.
        assertTrue(add.isFinishing() && school.isFinishing());
        assertEquals("佛山市禅城区第九中学", ((TextView) info.findViewById(R.id.tv_shool)).getText().toString());

        // Picks the row at adapter position 1 of the profile screen's list before the profile is
        // submitted.
        row(info, 1).performClick();
        info.findViewById(R.id.tv_enter).performClick();
        // The longest wait in this test, because submitting the profile has to finish before the
        // home tabs take the front.
        Activity home = AppHost.settle(info, 3000);
        assertEquals(HomeTabActivity.class, home.getClass());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRegisteredPhoneIsSentToLogInAndTheProtocolMustBeTicked() {
        Activity reg = toRegister();
        type(reg, R.id.et_mobile, "1380000000");
        // A 10-digit number leaves the code button disabled, and the 11-digit one typed next makes
        // it clickable.
        assertFalse(reg.findViewById(R.id.pass_getcode).isEnabled());
        type(reg, R.id.et_mobile, "13800000001");
        reg.findViewById(R.id.pass_getcode).performClick();
        AppHost.settle(reg, 1000);
        // The test server already knows this number, so asking for a code shows this dialog
        // instead of sending a code.
        Dialog registered = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已被注册\n可前往登录", ((TextView) registered.findViewById(R.id.tv_title)).getText().toString());
        // The dialog's major button opens the login screen, and the typed number is carried over
        // into its phone field.
        registered.findViewById(R.id.btn_major).performClick();
        Activity login = AppHost.settle(reg, 1000);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());

        login.findViewById(R.id.tv_register).performClick();
        reg = AppHost.settle(login, 1000);
        type(reg, R.id.et_mobile, PHONE);
        reg.findViewById(R.id.pass_getcode).performClick();
        AppHost.settle(reg, 1000);
        type(reg, R.id.pass_code, AppHost.server().smsCode(PHONE));
        type(reg, R.id.pass_password_linear, "abc123");
        type(reg, R.id.pass_passok_linear, "abc123");
        // Every field is filled, but submit stays disabled until the protocol row is clicked; a
        // settle of 100 ms lets the enabled state change.
        assertFalse(reg.findViewById(R.id.pass_ok_bt).isEnabled());
        reg.findViewById(R.id.ll_reg_protocol).performClick();
        AppHost.settle(reg, 100);
        assertTrue(reg.findViewById(R.id.pass_ok_bt).isEnabled());
    }

    @Test
    public void theProfileNeedsANameAndAnExistingSchoolIsOfferedInsteadOfAdded() {
        Activity info = signUp(PHONE);
        // Submitting with the name left empty keeps the profile screen open and shows a toast.
        info.findViewById(R.id.tv_enter).performClick();
        AppHost.settle(info, 100);
        assertEquals("教师名字不能为空", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.rl_school).performClick();
        Activity school = AppHost.settle(info, 1500);
        school.findViewById(R.id.tv_menu).performClick();
        Activity add = AppHost.settle(school, 1000);
        // Submitting an empty school name is refused with a toast before anything is sent.
        add.findViewById(R.id.tv_add).performClick();
        AppHost.settle(add, 100);
        assertEquals("学校名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_school)).setText("佛山市禅城区实验中学");
        add.findViewById(R.id.tv_add).performClick();
        AppHost.settle(add, 1500);
        // A name that matches a school already listed shows this dialog, and its major button puts
        // that existing school into the profile instead of adding a new one.
        Dialog exists = ShadowDialog.getLatestDialog();
        assertEquals("该学校已存在", ((TextView) exists.findViewById(R.id.tv_msg)).getText().toString());
        exists.findViewById(R.id.btn_major).performClick();
        AppHost.settle(add, 500);
        assertEquals("佛山市禅城区实验中学", ((TextView) info.findViewById(R.id.tv_shool)).getText().toString());
    }

    /** 登录页"注册"，填写并提交，返回完善信息页 */
    public static Activity signUp(String phone) {
        Activity reg = toRegister();
        type(reg, R.id.et_mobile, phone);
        // The code has to be requested and settled first, so that the server has a code to hand
        // back for this phone.
        reg.findViewById(R.id.pass_getcode).performClick();
        AppHost.settle(reg, 1000);
        type(reg, R.id.pass_code, AppHost.server().smsCode(phone));
        type(reg, R.id.pass_password_linear, "abc123");
        type(reg, R.id.pass_passok_linear, "abc123");
        // Without this tick pass_ok_bt stays disabled, as the second test shows, and the submit
        // click below would do nothing.
        reg.findViewById(R.id.ll_reg_protocol).performClick();
        AppHost.settle(reg, 100);
        reg.findViewById(R.id.pass_ok_bt).performClick();
        return AppHost.settle(reg, 2000);
    }

    /**
     * Fails at once if the register tap on the login screen does not open T_RegActivity, so
     * callers can rely on the returned screen.
     */
    public static Activity toRegister() {
        Activity login = StartAndLoginTest.toLogin();
        login.findViewById(R.id.tv_register).performClick();
        Activity reg = AppHost.settle(login, 1000);
        assertEquals(T_RegActivity.class, reg.getClass());
        return reg;
    }

    /**
     * The form fields are DrEditTextState wrappers, and the text goes into their inner EditText;
     * an id that names any other view makes the cast throw ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((DrEditTextState) a.findViewById(id)).getEditText().setText(text);
    }

    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // Robolectric does not lay views out by itself. Measuring with spec 0 (unspecified) and
        // laying out in a 1080x1920 box makes the list create its view holders; without that,
        // findViewHolderForAdapterPosition returns null and .itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A TextView gives its own text, a ViewGroup gives its children's text joined in order with no
     * separator, and any other view gives "". For example, a row holding TextViews "a" and "b"
     * yields "ab".
     */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Adds to the caller's list in pre-order and returns that same list, so index order follows
     * the order in which the pickers are laid out in the tree.
     */
    static List<NumberPicker> wheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Returns the first TextView in pre-order whose text equals label exactly, or null if none
     * matches; buttons are TextViews, so they match too.
     */
    static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
