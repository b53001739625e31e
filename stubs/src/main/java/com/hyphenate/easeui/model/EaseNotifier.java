/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

/**
 * 新消息的系统通知。按应用的设置决定是否通知、响铃、振动；设了不推送的群不通知。点通知打开应用
 */
public class EaseNotifier {
    public static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "ease_chat";

    private final Context appContext;

    public EaseNotifier(Context appContext) {
        this.appContext = appContext;
    }

    public synchronized void onNewMsg(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (!settings.isMsgNotifyAllowed(message)) {
            return;
        }
        if (message.getChatType() != EMMessage.ChatType.Chat) {
            List<String> noPush = EMClient.getInstance().pushManager().getNoPushGroups();
            if (noPush != null && noPush.contains(message.getTo())) {
                return;
            }
        }
        try {
            EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
            String nick = user != null ? user.getNick() : message.getFrom();
            String text = nick + ": " + EaseCommonUtils.getMessageDigest(message, appContext);
            PackageManager pm = appContext.getPackageManager();
            NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(appContext, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(appContext);
            }
            int icon = appContext.getApplicationInfo().icon;
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(appContext.getApplicationInfo().loadLabel(pm))
                    .setContentText(text)
                    .setTicker(text)
                    .setWhen(message.getMsgTime())
                    .setAutoCancel(true);
            // Sound and vibration apply to every notification in this stub. EaseUI skips them when
            // the last alert was under a second ago.
            int defaults = 0;
            if (settings.isMsgSoundAllowed(message)) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (settings.isMsgVibrateAllowed(message)) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            builder.setDefaults(defaults);
            Intent launch = pm.getLaunchIntentForPackage(appContext.getPackageName());
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            nm.notify(NOTIFY_ID, builder.build());
        } catch (Exception e) {
            EaseUserUtils.SystemOut("新消息通知失败：" + e);
        }
    }
}
