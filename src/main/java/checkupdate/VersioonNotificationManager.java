/*
 * Posts a single ongoing notification with the version info; tapping it opens VersionCheckActivity
 * with the version's download URL as the "url" extra. Notification id 0 is used on every call, so
 * a new call replaces the previous notification, and VersionCheckActivity clears it with cancelAll
 * when it opens.
 */
package checkupdate;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belledor.om.R;

public class VersioonNotificationManager {

	@SuppressWarnings("deprecation")
	public void showNotification(Activity activity,
			Context context, VersionEntity version) {
		
		NotificationManager myNotiManager  = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
	      
		Intent notifyIntent = new Intent(context, VersionCheckActivity.class);
		
		notifyIntent.putExtra("url", version.getDownloadUrl());
		// The activity is started from a notification rather than from an activity, so it needs a
		// new task.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		PendingIntent appIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
		// setOngoing keeps the notification from being swiped away, and setAutoCancel removes it
		// once it is tapped.
		Notification.Builder builder = new Notification.Builder(context)
        .setAutoCancel(true) 
        .setContentTitle(context.getResources().getString(R.string.app_name).trim()) 
        .setContentText(version.getVersionInfo()) 
        .setContentIntent(appIntent)
        .setSmallIcon(R.drawable.ic_launcher) 
        .setWhen(System.currentTimeMillis()) 
        .setOngoing(true);
		
		myNotiManager.notify(0, builder.getNotification());
	}

}
