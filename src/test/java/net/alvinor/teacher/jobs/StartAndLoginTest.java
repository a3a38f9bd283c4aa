/*
 * Checks the launch screens and login: the guide on a fresh install, update prompts, auto-login
 * with a stored token, login form checks, and password change by SMS code. toLogin goes from the
 * welcome screen to LoginActivity, logIn fills the form and taps login without waiting, and each
 * step then waits with AppHost.settle. Server-side state such as releases, tokens and SMS codes is
 * set or read through AppHost.server(), and assertNotInAnyAddress scans the OkHttp log lines that
 * Robolectric captures.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.ChangePasswordActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeTabActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.LoginActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The launch, its guide, update check and auto-login, and logging in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Test
    public void aFreshInstallShowsTheGuideThenLogsInToTheHomeTabs() {
        Activity welcome = AppHost.settle(AppHost.launch(), 1000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_guide_start).getVisibility());

        assertEquals(HomeTabActivity.class, AppHost.loggedIn().getClass());
        // Once logged in, the password "123456" must not appear in any logged OkHttp line.
        assertNotInAnyAddress("123456");
    }

    @Test
    public void aRestartLogsInByItselfUntilTheServerRefusesTheToken() throws Exception {
        AppHost.loggedIn();
        // With the token saved by loggedIn, a relaunch skips the login screen and goes straight to
        // the home tabs.
        assertEquals(HomeTabActivity.class, AppHost.settle(AppHost.launch(), 4000).getClass());

        // 在另一台设备上登录后，保存的令牌失效
        new URL(AppHost.server().url() + "api/login?act=teacherlogin&username=13800000001&password=123456")
                .openStream().close();
        // After the server has issued a new login for this account, the saved token is refused and
        // the relaunch stops at the login screen.
        assertEquals(LoginActivity.class, AppHost.settle(AppHost.launch(), 4000).getClass());
    }

    @Test
    public void aNewVersionAsksToUpdateAndAForcedOneCannotBeSkipped() {
        // The last argument is 0 here and 1 in the release below, where the prompt shows no
        // negative button.
        AppHost.server().release(19, "3.6.0", 0);
        Activity welcome = AppHost.settle(AppHost.launch(), 1000);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the optional update returns to the welcome screen with the guide still shown.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(welcome, 500);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_guide_start).getVisibility());

        AppHost.server().release(20, "3.7.0", 1);
        welcome = AppHost.settle(AppHost.launch(), 1000);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, ((AlertDialog) forced).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        ((AlertDialog) forced).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(welcome, 500);
        // Tapping the positive button of the forced prompt leaves the dialog showing, so the app
        // cannot be entered past it.
        assertTrue(forced.isShowing());
    }

    @Test
    public void theFormChecksThePhoneAndPasswordAndShowsTheServersMessage() {
        Activity login = toLogin();
        // Each row holds phone, password and the inline message expected: a 10-digit phone fails
        // first, and a 5-character password fails next.
        String[][] tries = {{"1380000000", "123456", "手机号错误！"}, {"13800000001", "12345", "密码必须是6-12位字母,数字"}};
        for (String[] t : tries) {
            logIn(login, t[0], t[1]);
            assertEquals(t[2], ((TextView) login.findViewById(R.id.tv_remind)).getText().toString());
        }

        logIn(login, "13800000001", "654321");
        // A well-formed but wrong password stays on the login screen, and the server's message
        // appears as a toast.
        assertEquals(LoginActivity.class, AppHost.settle(login, 3000).getClass());
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountDueForANewPasswordIsLedThroughTheSmsCode() {
        Activity login = toLogin();
        // This account is answered with the code block instead of the home tabs, and the settle
        // lets that block become visible.
        logIn(login, "13800000002", "123456");
        AppHost.settle(login, 2000);
        View code = login.findViewById(R.id.include_bolck_verfiy_code);
        assertEquals(View.VISIBLE, code.getVisibility());

        code.findViewById(R.id.btn_get_auth_code).performClick();
        AppHost.settle(login, 1000);
        ((EditText) code.findViewById(R.id.et_auth_code)).setText(AppHost.server().smsCode("13800000002"));
        code.findViewById(R.id.btn_login).performClick();
        AppHost.settle(login, 1000);

        View password = login.findViewById(R.id.include_bolck_verfiy_password);
        assertEquals(View.VISIBLE, password.getVisibility());
        ((EditText) password.findViewById(R.id.et_password1)).setText("abc1234");
        ((EditText) password.findViewById(R.id.et_password2)).setText("abc1234");
        password.findViewById(R.id.btn_login).performClick();
        // Only after the code and a new password entered twice does the same login button reach
        // the home tabs.
        assertEquals(HomeTabActivity.class, AppHost.settle(login, 3000).getClass());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() {
        Activity login = toLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.tv_forgot_password).performClick();
        // The phone typed on the login screen carries over, which is why the code is requested
        // below without typing a number.
        Activity change = AppHost.settle(login, 1000);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        change.findViewById(R.id.pass_getcode).performClick();
        AppHost.settle(change, 1000);
        RegisterTest.type(change, R.id.pass_code, AppHost.server().smsCode("13800000001"));
        RegisterTest.type(change, R.id.pass_password_linear, "new2468");
        RegisterTest.type(change, R.id.pass_passok_linear, "new2468");
        change.findViewById(R.id.pass_ok_bt).performClick();
        AppHost.settle(change, 2000);
        assertTrue(change.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the change, the login screen's password field holds the new password.
        assertEquals("new2468", ((EditText) login.findViewById(R.id.et_password)).getText().toString());

        // The old password is now refused and the new one logs in, which shows the server-side
        // change took effect.
        logIn(login, "13800000001", "123456");
        AppHost.settle(login, 2000);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "new2468");
        assertEquals(HomeTabActivity.class, AppHost.settle(login, 3000).getClass());
        assertNotInAnyAddress("new2468");
    }

    @Test
    public void thePasswordFormChecksEachFieldAndTheCode() {
        Activity login = toLogin();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Activity change = AppHost.settle(login, 1000);
        // Each row holds phone, code, password, confirmation and the expected toast, with checks
        // in order: phone, code, password length, mismatch, then a wrong code.
        String[][] tries = {
                {"", "", "", "", "请输入手机号码"}, {"13800000001", "", "", "", "请输入验证码"},
                {"13800000001", "111111", "12345", "12345", "请输入6-12位密码"},
                {"13800000001", "111111", "123456", "1234567", "两次密码输入不一致，请重新输入"},
                {"13800000001", "000000", "123456", "123456", "验证码错误"}};
        for (String[] t : tries) {
            // All four fields are retyped on every row because the form keeps the previous row's
            // values.
            RegisterTest.type(change, R.id.pass_phone, t[0]);
            RegisterTest.type(change, R.id.pass_code, t[1]);
            RegisterTest.type(change, R.id.pass_password_linear, t[2]);
            RegisterTest.type(change, R.id.pass_passok_linear, t[3]);
            change.findViewById(R.id.pass_ok_bt).performClick();
            AppHost.settle(change, 1000);
            assertEquals(t[4], ShadowToast.getTextOfLatestToast());
        }
        RegisterTest.type(change, R.id.pass_phone, "1380000000");
        change.findViewById(R.id.pass_getcode).performClick();
        // Asserted without a settle, so this toast is shown during the click itself, before any
        // request.
        assertEquals("请输入完整手机号码", ShadowToast.getTextOfLatestToast());
    }

    static Activity toLogin() {
        Activity welcome = AppHost.settle(AppHost.launch(), 1000);
        // On the welcome screen btn_open leads to login; the class is checked so callers can rely
        // on the screen they get back.
        welcome.findViewById(R.id.btn_open).performClick();
        Activity login = AppHost.settle(welcome, 1000);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** A password goes in a request's body, never in an address that proxies and server logs keep. */
    static void assertNotInAnyAddress(String password) {
        // Every message logged under the OkHttp tag is checked, and the message itself is the
        // failure text. If nothing was logged under that tag, the loop passes.
        for (ShadowLog.LogItem request : ShadowLog.getLogsForTag("OkHttp")) {
            assertFalse(request.msg, request.msg.contains(password));
        }
    }

    static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Only taps the login button; callers settle afterwards with a wait that fits the case
        // they are checking.
        login.findViewById(R.id.btn_login).performClick();
    }
}
