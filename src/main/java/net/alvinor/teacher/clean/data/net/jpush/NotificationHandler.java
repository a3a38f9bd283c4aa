/*
 * Builds and shows the app's own notifications for JPush data and routes taps on them. onReceived
 * parses a custom message into a JPushBean, adds it to the pending list on TeacherApplication and
 * then calls pushMessage, so the badge count taken from that list already includes the new entry.
 * pushMessage posts under the fixed id 1 with a tap intent that broadcasts back to JPushReceiver.
 * onOpened then either navigates through GoToActivityHandler when the app process is alive, or
 * starts the app with the act as the intent action. The static NotificationManager is shared
 * across these calls.
 */
package net.alvinor.teacher.clean.data.net.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.base.util.badge.BadgeUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.JPushBean;

public class NotificationHandler {
    public static NotificationManager nm;

    /**
     * 推送接收处理
     * @param ctx
     * @param bundle
     */
    public static void onReceived(Context ctx, Bundle bundle){
        nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if(bundle != null){
            String customMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            if(!StringUtil.isNullOrEmpty(customMessage)){
                // A parse failure is logged and drops the message before anything is added to the
                // list or shown.
                try {
                    JPushBean jPushBean = GsonUtils.fromJson(customMessage,JPushBean.class);
                    TeacherApplication.getInstance().addCurrentJPushCase(jPushBean);
                    //极光推送
                    pushMessage(TeacherApplication.getInstance(), jPushBean.getText(),jPushBean.getExt().getWorkName(), bundle);
                }catch (Exception e){
                    LoggerUtil.e(e);
                }
            }
        }
    }

    public static void pushMessage(Context context, String title,String message,Bundle bundle){
        // onReceived refreshes the manager on every custom message. This lazy fetch covers calls
        // that come straight from the receiver.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker(title);
        builder.setSmallIcon(R.mipmap.ic_logo_small);
        builder.setContentTitle(title);
        if (TextUtils.isEmpty(message)) {
            builder.setContentText("");
        }else {
            builder.setContentText(message);
        }
        Intent intent = new Intent(context,JPushReceiver.class);
        intent.putExtras(bundle);
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap delivers the latest bundle.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo_round));
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        Notification notification = builder.build();
        // The badge count is the size of the pending list. A message that arrived as a plain
        // notification adds no entry, so it does not raise the count.
        int count = TeacherApplication.getInstance().getCurrentJPushCase().getBeans().size();
        // When isMIUI() is true, the badge helper receives the notification, id 1 and the manager
        // in place of the direct notify call.
        if(BadgeUtils.isMIUI()){
            BadgeUtils.setBadgeOfXiaomi(context,notification,1,nm,count);
        }else {
            nm.notify(1, notification);
            BadgeUtils.setBadgeNum(context,"net.alvinor.teacher.clean.presentation.ui.activity.WelcomeActivity",count);
        }
    }

    public static void onOpened(Context ctx, Bundle bundle){
        LoggerUtil.d("onOpened");
        if(bundle != null){
            String customMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            if(!StringUtil.isEmpty(customMessage)){
                JPushBean jPushBean = GsonUtils.fromJson(customMessage,JPushBean.class);
                LoggerUtil.d("极光推送数据详情:"+jPushBean.toString());
                if(!StringUtil.isNullOrEmpty(jPushBean.getAct())){
                    // The alive check chooses between in-app navigation and starting the app. The
                    // start path sets the act as the intent action and copies the bundle, so the
                    // act and payload travel with the launch intent.
                    if(SystemUtil.isAppAlive(ctx,"net.alvinor.teacher")){
                        GoToActivityHandler goToActivityHandler = new GoToActivityHandler();
                        // ctx is a receiver context, not an activity, so each page the act opens
                        // gets NEW_TASK handed on.
                        goToActivityHandler.goWho(new ContextWrapper(ctx) {
                            @Override
                            public void startActivity(Intent intent) {
                                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        },jPushBean);
                    }else{
                        Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage("net.alvinor.teacher");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        launchIntent.setAction(jPushBean.getAct());
                        launchIntent.putExtras(bundle);
                        ctx.startActivity(launchIntent);
                    }
                }
            }
        }
    }
}
