package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void aFreshInstallShowsTheGuideThenLogsInToTheHomeTabs() {
        Activity welcome = AppHost.settle(AppHost.launch(), 1000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_guide_start).getVisibility());

        assertEquals(HomeTabActivity.class, AppHost.loggedIn().getClass());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        Activity welcome = AppHost.settle(AppHost.launch(), 1000);
        welcome.findViewById(R.id.btn_open).performClick();
        Activity login = AppHost.settle(welcome, 1000);
        assertEquals(LoginActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        Activity top = AppHost.settle(login, 3000);

        assertEquals(LoginActivity.class, top.getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
