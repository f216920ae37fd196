/*
 * Turns a fired reminder broadcast into a notification whose title and text come from the "title"
 * and "message" extras and whose tap opens the activity class named in "activityToShow".
 */
package org.velritor.extension;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarms set by OswaldNative and shows their notification. Tapping it opens
 * the activity named by "activityToShow".
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent activityIntent = new Intent();
		activityIntent.setClassName(context, intent.getStringExtra("activityToShow"));
		// A receiver's context has no task of its own, so the activity must be started in a new
		// task.
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
			.setSmallIcon(context.getApplicationInfo().icon)
			.setContentTitle(intent.getStringExtra("title"))
			.setContentText(intent.getStringExtra("message"))
			.setContentIntent(contentIntent)
			.setAutoCancel(true)
			.build();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every reminder is posted under id 1, so a later one replaces a notification still
		// showing instead of adding a second.
		notificationManager.notify(1, notification);
	}
}
