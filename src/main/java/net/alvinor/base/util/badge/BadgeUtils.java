/*
 * Sets the count on the launcher icon badge in one of two ways, chosen by the caller. On devices
 * whose manufacturer is Xiaomi the count travels in a notification's number field. Elsewhere a
 * broadcast carries the count, this package's name and the launcher class name.
 */
package net.alvinor.base.util.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 桌面图标角标
 */
public class BadgeUtils {

    public static boolean isMIUI() {
        // The manufacturer string is compared case-insensitively.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 小米：角标数随通知发出
     */
    public static void setBadgeOfXiaomi(Context context, Notification notification, int notificationId, NotificationManager nm, int count) {
        notification.number = count;
        // Posting under an existing id replaces that notification, which updates the count.
        nm.notify(notificationId, notification);
    }

    /**
     * 其他桌面：发送通用角标广播
     */
    public static void setBadgeNum(Context context, String launcherClassName, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }
}
