package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeTabActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.LoginActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J1, J2: the launch, its guide, and logging in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /** From the launcher through the guide to the login screen. */
    static Activity openLogin() {
        Activity welcome = AppHost.settle(AppHost.launch(), 1000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_guide_start).getVisibility());
        welcome.findViewById(R.id.btn_open).performClick();
        return AppHost.settle(welcome, 1000);
    }

    static Activity logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return AppHost.settle(login, 3000);
    }

    @Test
    public void logInWithPhoneAndPasswordOpensTheHomeTabs() {
        Activity login = openLogin();
        assertEquals(LoginActivity.class, login.getClass());

        Activity home = logIn(login, "13800000001", "123456");
        assertEquals(HomeTabActivity.class, home.getClass());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        Activity login = openLogin();

        Activity top = logIn(login, "13800000001", "654321");
        assertEquals(LoginActivity.class, top.getClass());
        assertEquals(false, login.isFinishing());
        assertEquals(true, ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
