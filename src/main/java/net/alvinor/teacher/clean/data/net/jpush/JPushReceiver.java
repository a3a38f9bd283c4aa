/*
 * Receives JPush broadcasts, logs every extra in the intent, and hands off by action. Custom
 * messages go to NotificationHandler.onReceived, notification arrivals go to pushMessage with
 * their title and alert text, and notification taps go to onOpened. Any other action is only
 * logged. The tap case also covers the PendingIntent that pushMessage builds, which broadcasts
 * back to this receiver with ACTION_NOTIFICATION_OPENED.
 */
package net.alvinor.teacher.clean.data.net.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import net.alvinor.base.util.LoggerUtil;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("", "JPushReceiver*************************************************");
        printMessage(intent);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String customContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LoggerUtil.d("接收到推送下来的自定义消息 EXTRA_EXTRA: " + customContent);
            String customMsg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LoggerUtil.d("接收到推送下来的自定义消息 EXTRA_MESSAGE: " + customMsg);
            NotificationHandler.onReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LoggerUtil.d("接收到了通知 EXTRA_NOTIFICATION_TITLE: " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            LoggerUtil.d("接收到了通知 EXTRA_NOTIFICATION_ALERT: " + bundle.getString(JPushInterface.EXTRA_ALERT));
            // Notifications delivered by JPush are shown again through pushMessage. They then
            // share the fixed notification id 1, the badge update and the tap routing used for
            // custom messages.
            NotificationHandler.pushMessage(context,
                    bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
                    bundle.getString(JPushInterface.EXTRA_ALERT), bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LoggerUtil.d("用户点击打开了通知");
            NotificationHandler.onOpened(context, bundle);
        } else {
            LoggerUtil.w("Unhandled intent - " + intent.getAction());
        }
    }

    private void printMessage(Intent intent) {

        Bundle bundle = intent.getExtras();
        StringBuffer sb = new StringBuffer();
        sb.append("onReceive - ").append(intent.getAction()).append(", extras: ");
        sb.append("Bundle{");

        // Each extra becomes " key => value;" in one log line, for example "onReceive - action,
        // extras: Bundle{ k => v; }".
        for (String key : bundle.keySet()) {
            sb.append(" " + key + " => " + bundle.get(key) + ";");
        }
        sb.append(" }");
        LoggerUtil.d(sb.toString());
    }
}
