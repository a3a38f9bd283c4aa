/*
 * Runs the settings screen that open() reaches from the first home tab's avatar: cache size and
 * clearing, the version row and its update dialog, a build toast shown after three taps on the
 * title, the textbook gate, password change and logging out. Tests start from AppHost.loggedIn or
 * from logging in with another account, and check the jpush preferences, the toast history and
 * which activity settles in front.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.ChangePasswordActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.LoginActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.SettingActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ShcoolTeachingMaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, its cache, version, password, textbook gate, build info and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void clearingTheCacheShrinksItAndLoggingOutEndsTheSessionAndThePushAudience() throws Exception {
        Activity home = AppHost.loggedIn();
        // The jpush preferences hold the alias and tags set at login; logout must reset the alias
        // to "default" and empty the tags.
        SharedPreferences push = home.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        assertEquals("13800000001", push.getString("alias", ""));
        assertTrue(push.getStringSet("tags", null).contains("t_110108001_100701"));
        // A 4096-byte picture cache file is shown as 4.00KB, since 4096 / 1024 = 4.
        try (FileOutputStream out = new FileOutputStream(new File(FileManager.getPictureCache(home), "page.jpg"))) {
            out.write(new byte[4096]);
        }

        Activity settings = open(home);
        TextView cache = settings.findViewById(R.id.tv_cache_size);
        assertEquals("4.00KB", cache.getText().toString());
        // With no newer release on the server, the row shows the installed version.
        assertEquals("3.5.0", ((TextView) settings.findViewById(R.id.tv_update)).getText().toString());
        settings.findViewById(R.id.ll_clear_cache).performClick();
        // Clearing is given 2500 ms to finish before the size reads 0B.
        AppHost.settle(settings, 2500);
        assertEquals("0B", cache.getText().toString());

        settings.findViewById(R.id.btn_logout).performClick();
        Activity login = AppHost.settle(settings, 3000);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("default", push.getString("alias", ""));
        assertTrue(push.getStringSet("tags", null).isEmpty());
        login.onBackPressed();
        // After logout the login screen is the only one left, so back finishes it and a relaunch
        // lands on login again.
        assertTrue("Back leaves the app", AppHost.settle(login, 1000).isFinishing());
        assertEquals(LoginActivity.class, AppHost.settle(AppHost.launch(), 4000).getClass());
    }

    @Test
    public void aNewVersionIsOfferedAndTheTitleTappedThriceShowsTheBuild() {
        Activity home = AppHost.loggedIn();
        // Once the server offers release 3.6.0, the update row names it and opens an AlertDialog.
        AppHost.server().release(19, "3.6.0", 0);
        Activity settings = open(home);
        assertEquals("更新至3.6.0", ((TextView) settings.findViewById(R.id.tv_update)).getText().toString());
        settings.findViewById(R.id.ll_update).performClick();
        AppHost.settle(settings, 1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        TextView title = settings.findViewById(R.id.tv_title);
        // The toast count before the taps proves that two taps show nothing and only the third
        // shows the build.
        int toasts = ShadowToast.shownToastCount();
        title.performClick();
        title.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        title.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("版本号:18"));

        settings.findViewById(R.id.ll_bookversion).performClick();
        assertEquals(ShcoolTeachingMaterialActivity.class, AppHost.settle(settings, 1000).getClass());
    }

    @Test
    public void aTeacherWithoutAReadyClassCannotSetTextbooksButCanChangeThePassword() {
        Activity login = StartAndLoginTest.toLogin();
        // An account whose class has fewer than 10 students, so the textbook row only toasts.
        StartAndLoginTest.logIn(login, "13800000003", "123456");
        Activity settings = open(AppHost.settle(login, 3000));
        settings.findViewById(R.id.ll_bookversion).performClick();
        AppHost.settle(settings, 100);
        assertEquals("班级未满10个学生，暂时无法设定教材", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_change_password).performClick();
        Activity change = AppHost.settle(settings, 1000);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        // The change-password form comes filled with the logged-in account's phone number.
        assertEquals("13800000003", ((DrEditTextState) change.findViewById(R.id.pass_phone)).getText());
    }

    /** 首页头像打开设置 */
    static Activity open(Activity home) {
        // The avatar iv_head sits on home tab 0, so that tab is selected first.
        WebAndShareTest.tab(home, 0);
        home.findViewById(R.id.iv_head).performClick();
        Activity settings = AppHost.settle(home, 1500);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }
}
