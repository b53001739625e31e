/*
 * Receives JPush broadcasts and dispatches them by intent action. Registration, unregistration,
 * custom-message and rich-push actions are only logged. When a notification arrives, its extras
 * JSON field "u" is read and rebroadcast as MyConstant.NumberUpdateNews so the matching tab badge
 * updates. When a notification is tapped, the same field selects the tab that a newly started
 * MainActivity opens on. Each broadcast first reloads the login flag from the "data" preferences.
 * showNotification separately posts a local notification that opens MainActivity.
 */
package jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.MainActivity;
import com.belledor.om.R;

import common.ExitApplication;
import common.MyConstant;
import common.MyUtil;

/**
 * 极光推送
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Reloaded from the "data" preferences (mode 0, private) on every onReceive, defaulting to
     * false.
     */
    boolean isLoging;
    int type = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        SharedPreferences sp = context.getSharedPreferences("data", 0);
        isLoging = sp.getBoolean(MyConstant.isLogin, false);
        MyUtil.SystemOut("--------------" + intent.getAction());
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            MyUtil.SystemOut("/" + JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
            MyUtil.SystemOut("//" + JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            MyUtil.SystemOut(bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            recive(intent, bundle, context, sp);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            open(bundle, context);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    private void open(Bundle bundle, Context context) {
        // Defaults to tab 0. It stays 0 when the extras are absent or not JSON (the exception is
        // caught), and fastjson's getIntValue also returns 0 when "u" is missing. Example: extras
        // {"u":2} opens index 2.
        int tabindex = 0;
        try {
            //解析标签
            String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject json = JSON.parseObject(content);
            tabindex = json.getIntValue("u");
        }catch (Exception e){
            e.printStackTrace();
        }
        MyUtil.SystemOut("---------------通知栏点击，打开的菜单：" + tabindex);
        //进入公司首页
        ExitApplication.getInstance().closeActivityByName(MainActivity.class.getSimpleName());
        Intent intentCompany = new Intent(context,MainActivity.class);
        // A BroadcastReceiver's Context is not an Activity, so starting an activity from it
        // requires FLAG_ACTIVITY_NEW_TASK.
        intentCompany.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentCompany.putExtra("index",tabindex);
        context.startActivity(intentCompany);
    }

    /**
     * Content that cannot be parsed, or is null, is caught and logged, and then no badge broadcast
     * is sent. Content that parses but lacks "u" broadcasts tabIndex 0.
     */
    private void recive(Intent intent, Bundle bundle, Context context, SharedPreferences sp) {
        try {
            String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            MyUtil.SystemOut("内容"+content+"---alert"+alert);
            //解析标签
            JSONObject json = JSON.parseObject(content);
            Intent intent1 = new Intent(MyConstant.NumberUpdateNews);
            //更新相应的红色角标
            intent1.putExtra("tabIndex",json.getIntValue("u"));
            context.sendBroadcast(intent1);
        }catch (Exception e){
            MyUtil.SystemOut(e.toString());
            e.printStackTrace();
        }
    }
    /**
     * 展示通知栏
     */
    @SuppressWarnings("deprecation")
    public void showNotification(Context context, Intent intent, String content,int num){
        NotificationManager myNotiManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        myNotiManager.cancel(num);
        Intent notifyIntent = null;
        notifyIntent = new Intent(context, MainActivity.class);
        notifyIntent.putExtra("tab", num);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent appIntent = PendingIntent.getActivity(context, 0,notifyIntent, 0);

        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(context.getResources().getString(R.string.app_name).trim())
                .setContentText(content)
                .setContentIntent(appIntent)
                .setSmallIcon(R.drawable.img_system)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);

        myNotiManager.notify(num, builder.getNotification());
    }

}
