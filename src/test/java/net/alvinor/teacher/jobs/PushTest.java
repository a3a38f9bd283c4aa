/*
 * Checks how pushed messages reach the teacher. A received message gives a system notification, a
 * badge-count broadcast and a reminder count. Each act opens its own screen, whether from the
 * reminder drawer, from an opened notification or from a cold start. push sends the broadcast the
 * JPush SDK would deliver, badge reads the last badge count the app broadcast, and rows forces the
 * reminder list to lay out so its rows can be tapped. The three messages share class fields and
 * differ by act.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWFormActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages, their notification and badge, the reminder drawer and where each act leads. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A class-join request; its text becomes the notification title and its className the reminder
     * title.
     */
    private static final String APPLY = "{\"act\":\"teacherApplyClass\",\"text\":\"李老师申请加入班级\","
            + "\"ext\":{\"classId\":\"c1\",\"className\":\"七年级(1)班\",\"prompt\":\"有老师申请加入班级，请审核\"}}";
    private static final String REPAIR = "{\"act\":\"repairCommit\",\"text\":\"有学生补交了作业\","
            + "\"ext\":{\"workId\":\"w1\",\"workName\":\"第一课时\",\"classId\":\"c1\",\"className\":\"七年级(1)班\"}}";
    /**
     * A retaken homework photo for class c2 with a pages field; opening it leads to the homework
     * form.
     */
    private static final String ERRIMG = "{\"act\":\"errimg\",\"text\":\"有学生重交了作业照片\","
            + "\"ext\":{\"workId\":\"w1\",\"workName\":\"第一课时\",\"classId\":\"c2\",\"className\":\"七年级(2)班\",\"pages\":\"1\"}}";

    @Test
    public void aPushShowsANotificationAndTheBadgeAndItsReminderOpensTheClassRequest() {
        Activity home = AppHost.loggedIn();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, APPLY);
        AppHost.settle(home, 500);
        List<Notification> shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("李老师申请加入班级", shadowOf(shown.get(0)).getContentTitle());
        // A single message gives badge 1 and a reminder count of 1.
        assertEquals(1, badge());
        assertEquals("1", ((TextView) home.findViewById(R.id.tvRemind)).getText().toString());

        WebAndShareTest.tab(home, 0);
        home.findViewById(R.id.div_remind).performClick();
        AppHost.settle(home, 500);
        View row = rows(home).getChildAt(0);
        assertEquals("七年级(1)班", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.rl_content).performClick();
        // Opening the reminder leads to class management, and the badge drops to 0.
        assertEquals(ClassManagementActivity.class, AppHost.settle(home, 1500).getClass());
        assertEquals(0, badge());
    }

    @Test
    public void eachActOpensItsScreenAndARemovedReminderLeavesTheList() {
        Activity home = AppHost.loggedIn();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, APPLY);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, REPAIR);
        AppHost.settle(home, 500);
        WebAndShareTest.tab(home, 0);
        home.findViewById(R.id.div_remind).performClick();
        AppHost.settle(home, 500);
        assertEquals(2, rows(home).getAdapter().getItemCount());
        // Removing one of two reminders leaves one row and sets the count label to 1; the
        // remaining row opens marking progress.
        rows(home).getChildAt(0).findViewById(R.id.tv_remove).performClick();
        AppHost.settle(home, 500);
        assertEquals(1, rows(home).getAdapter().getItemCount());
        assertEquals("1", ((TextView) home.findViewById(R.id.tvRemind)).getText().toString());
        rows(home).getChildAt(0).findViewById(R.id.rl_content).performClick();
        assertEquals(MarkedProgressActivity.class, AppHost.settle(home, 1500).getClass());

        // 点开系统通知
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, ERRIMG);
        // For an opened notification the act picks the screen: errimg the homework form,
        // repairCommit marking progress, teacherApplyClass class management.
        assertEquals(HWFormActivity.class, AppHost.settle(home, 1500).getClass());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, REPAIR);
        assertEquals(MarkedProgressActivity.class, AppHost.settle(home, 1500).getClass());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, APPLY);
        assertEquals(ClassManagementActivity.class, AppHost.settle(home, 1500).getClass());
    }

    @Test
    public void aColdStartFromAPushGoesThroughTheLaunchToTheHomeworkForm() {
        AppHost.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent carries the act as its action and the message as the JPush extra,
        // just as a tap on a notification would start the app.
        launch.setAction("errimg");
        launch.putExtra(JPushInterface.EXTRA_MESSAGE, ERRIMG);
        // The 4500 ms wait lets the launch screen pass before the form is checked.
        assertEquals(HWFormActivity.class, AppHost.settle(AppHost.start(launch), 4500).getClass());
    }

    /** 极光 SDK 收到消息后发给清单里登记的接收器的广播 */
    static void push(String action, String message) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        // The package name is set as the category, so receivers that filter on it take the
        // broadcast.
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        app.sendBroadcast(intent);
    }

    static int badge() {
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Keeps the last badge update sent, so updates of 1 then 0 give 0; -1 means none was sent
        // or the update lacked badge_count.
        int count = -1;
        for (Intent i : sent) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    static RecyclerView rows(Activity home) {
        RecyclerView list = home.findViewById(R.id.remind_recyclerView);
        // Measuring with zero specs and laying out at 1080 by 1920 makes the RecyclerView bind its
        // child views, so getChildAt returns rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
