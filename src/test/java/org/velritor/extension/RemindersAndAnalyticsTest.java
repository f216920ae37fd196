/*
 * Checks OswaldNative's reminders through Robolectric's alarm and notification shadows, and its
 * analytics through the hits kept by the application's Tracker. Alarms are read back from the
 * activity's AlarmManager and fired by hand. The resulting notification's intent is then sent to
 * see which activity starts.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.Tracker;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class RemindersAndAnalyticsTest extends GameTest {

	/**
	 * One hour in milliseconds, 3,600,000, held as a long so that products with it are long.
	 */
	private static final long HOUR = 3600 * 1000L;

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void reminderShowsANotificationThatOpensTheGame() throws Exception {
		long now = System.currentTimeMillis();
		OswaldNative.startNotificationTimer("Dig!", "Gold awaits");
		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger must be two hours after the call, within a 60,000 ms tolerance for the time
		// between reading now and scheduling.
		assertEquals(now + 2 * HOUR, alarm.getTriggerAtMs(), 60 * 1000);

		// fireAlarm delivers the alarm's broadcast, and idle lets the receiver post its
		// notification.
		alarms().fireAlarm(alarm);
		idle();
		NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals("Dig!", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Gold awaits", notification.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

		// Sending the content intent starts the activity whose class name the alarm carried, which
		// must be the game's MainActivity.
		notification.contentIntent.send();
		Intent started = shadowOf(controller.get().getApplication()).getNextStartedActivity();
		assertEquals("si.a4c.dwarf.MainActivity", started.getComponent().getClassName());
	}

	@Test
	public void sevenDailyReminders() {
		long now = System.currentTimeMillis();
		startSevenDailyReminders();
		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(7, scheduled.size());
		for (int day = 1; day <= 7; day++) {
			ScheduledAlarm alarm = scheduled.get(day - 1);
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			// Day d fires at now + 24 * d hours. For example, day 3 fires at now + 72 hours = now
			// + 259,200,000 ms, with title t3 and message m3.
			assertEquals(now + 24 * day * HOUR, alarm.getTriggerAtMs(), 60 * 1000);
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			assertEquals("t" + day, intent.getStringExtra("title"));
			assertEquals("m" + day, intent.getStringExtra("message"));
		}
	}

	@Test
	public void stopCancelsAllEightReminders() {
		OswaldNative.startNotificationTimer("t", "m");
		startSevenDailyReminders();
		// One two-hour reminder plus seven daily ones gives 8 scheduled alarms, and
		// stopNotificationTimer must cancel every one.
		assertEquals(8, alarms().getScheduledAlarms().size());
		OswaldNative.stopNotificationTimer();
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	private void startSevenDailyReminders() {
		OswaldNative.startNotificationTimer2("t1", "m1", "t2", "m2", "t3", "m3", "t4", "m4", "t5", "m5", "t6", "m6", "t7", "m7");
	}

	@Test
	public void analyticsHitsAreSent() {
		OswaldNative.gaSetScreenName("Mine");
		OswaldNative.gaSendEvent("shop", "buy", "pickaxe", 3);
		// The referrer is a bare query string. %20 decodes to a space, and only keys starting with
		// utm_ and the gclid key are kept.
		OswaldNative.setGaReferrer("utm_source=forum&utm_campaign=winter%20sale");

		// Hits are kept in send order. The screen name set first is added by Tracker.send to every
		// hit sent after it.
		Tracker tracker = ((OswaldApplication) controller.get().getApplication()).getDefaultTracker();
		List<Map<String, String>> hits = tracker.sentHits;
		assertEquals(3, hits.size());
		assertEquals("screenview", hits.get(0).get("hitType"));
		assertEquals("Mine", hits.get(0).get("screenName"));
		assertEquals("event", hits.get(1).get("hitType"));
		assertEquals("shop buy pickaxe 3", hits.get(1).get("category") + " " + hits.get(1).get("action") + " "
				+ hits.get(1).get("label") + " " + hits.get(1).get("value"));
		assertEquals("forum", hits.get(2).get("utm_source"));
		assertEquals("winter sale", hits.get(2).get("utm_campaign"));
	}
}
