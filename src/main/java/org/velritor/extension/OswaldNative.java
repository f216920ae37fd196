/*
 * Bridges calls from the Haxe side to Android services: a banner ad helper, alarm-based local
 * notifications and analytics hits, plus activity lifecycle hooks. Ad setup and display are posted
 * to the main activity's UI thread, while notification and analytics calls run on the caller's
 * thread. Notification request codes start at 100, or at 200 when the app's package name matches
 * the second app checked here. The single two-hour alarm uses that base code, the seven daily
 * alarms use base+1 to base+7, and stopNotificationTimer cancels the same eight codes. The package
 * name also picks the receiver class, the activity name sent in the extras and the Application
 * subclass that supplies the analytics tracker.
 */
package org.velritor.extension;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

import org.velritor.lime.HaxeObject;

public class OswaldNative extends Extension {

	static HaxeObject callbacks = null;
	private static AdmobHelper instance = null;
	
	
	/**
	 * Stores the Haxe callback object in the shared static field; a second call replaces the first
	 * object.
	 */
	public static void initCallback(HaxeObject _callbacks) {
		callbacks = _callbacks;
	} 
	
			
	//initialize admob banner in native code
	public static void initAdmob(String bannerId) {
		// Set before posting, so the id and top-centre gravity are in place when getInstance runs
		// on the UI thread.
		AdmobHelper.bannerId = bannerId;
		AdmobHelper.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		
		// Posted because banner view work belongs on the UI thread; when called from another
		// thread, this method returns before the helper exists.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdmobHelper.getInstance();
			}			
		});
	}
	

	//show admob banner
	public static void showAdmobBanner() {

		// When posted from a background thread after initAdmob, the UI thread runs the queued
		// tasks in posting order, so setup runs before show.
		mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	AdmobHelper.getInstance().showBanner();
            }
        });		
        
	}
	

	//pass a height change on to the banner helper
	public static void triggerHeightChange() {
		// Unlike the other ad calls, this runs directly on the caller's thread rather than being
		// posted.
		AdmobHelper.getInstance().triggerHeightChange();	
	}	

	
	
	public static void initHeyzap(String publisherId) {
		final Activity thisActivity = mainActivity;
	}

	public static boolean isHeyzapRewardVideoReady() {
		return false;	
	}
	
	
	public static void showHeyzapRewardVideo(){		
	}
	
	public static void fetchHeyzapRewardVideo() {
	}
	
	
	
	public static void testMethod(final String t) {

	}
	
	//this is for test	
	public static void testHeyzap() {
	mainActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
        	final Activity thisActivity = mainActivity;
        }
    });		
	}
	
	
	/* Notifications */
	public static void stopNotificationTimer() {
		Intent notificationIntent;
		// Base request code; it must match the value the scheduling methods use so the
		// PendingIntents built here equal the scheduled ones.
		int startId = 100;
		
		AlarmManager alarmManager = (AlarmManager) mainContext.getSystemService(Context.ALARM_SERVICE);    		
		
		if(mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			startId = 200;
			// The receiver class must match the one used when scheduling, because a cancel matches
			// on the intent's component as well as the request code.
			notificationIntent = new Intent(mainContext, DaisyAlarmReceiver.class);	
		} else {
			notificationIntent = new Intent(mainContext, AlarmReceiver.class);
		}
		
		// Codes base to base+7 cover the two-hour alarm and the seven daily ones; for example,
		// base 200 gives 200 through 207. Extras are not compared when matching, so an intent
		// without them still cancels.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mainContext, startId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 3, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 4, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 5, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 6, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
		pendingIntent = PendingIntent.getBroadcast(mainContext, startId + 7, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
		
	}
	
	public static void startNotificationTimer(String title, String message) {

		// Same base code as stopNotificationTimer; this single alarm uses it unchanged.
		int startId = 100;
		if(mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			startId = 200;
		}
		
        AlarmManager alarmManager = (AlarmManager) mainContext.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent;
        // Activity class name handed to the receiver as an extra; the second package swaps in its
        // own.
        String activityToShow = "si.a4c.dwarf.MainActivity";    
        
        if(mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
        	activityToShow = "si.a4c.daisy.MainActivity";
        	notificationIntent = new Intent(mainContext, DaisyAlarmReceiver.class);	
        } else {
        	notificationIntent = new Intent(mainContext, AlarmReceiver.class);	
        }
		   		
		notificationIntent.putExtra("message", message);
		notificationIntent.putExtra("title", title);
		notificationIntent.putExtra("activityToShow", activityToShow);
        
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this code and
        // receiver, so a repeat call reschedules with the new text.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mainContext, startId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    
        Calendar cal = Calendar.getInstance();

        // Fires two hours from the current wall-clock time; RTC_WAKEUP wakes the device if it is
        // asleep.
        cal.add(Calendar.HOUR, 2);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
	}
	
	
	/**
	 * Schedules seven alarms, with pair n firing n days from now under request code base+n. For
	 * example, with base 100, title3 and message3 fire in 72 hours with code 103.
	 */
	public static void startNotificationTimer2(String title1, String message1, String title2, String message2,
			String title3, String message3, String title4, String message4, String title5, String message5, String title6, String message6, String title7, String message7) {

		int startId = 100;
		if(mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			startId = 200;
		}
		
		startDailyNotificationTimer(title1, message1, 1, startId + 1);
		startDailyNotificationTimer(title2, message2, 2, startId + 2);
		startDailyNotificationTimer(title3, message3, 3, startId + 3);
		startDailyNotificationTimer(title4, message4, 4, startId + 4);
		startDailyNotificationTimer(title5, message5, 5, startId + 5);
		startDailyNotificationTimer(title6, message6, 6, startId + 6);
		startDailyNotificationTimer(title7, message7, 7, startId + 7);
		
	}
	
	
	/**
	 * days sets the delay in 24-hour steps. pendRequestId keeps each alarm distinct, because
	 * PendingIntents with the same code and receiver would replace one another.
	 */
	private static void startDailyNotificationTimer(String title, String message, int days, int pendRequestId) {
		Intent notificationIntent;
        AlarmManager alarmManager = (AlarmManager) mainContext.getSystemService(Context.ALARM_SERVICE);
        String activityToShow = "si.a4c.dwarf.MainActivity";
        
        if(mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
        	activityToShow = "si.a4c.daisy.MainActivity";
        	notificationIntent = new Intent(mainContext, DaisyAlarmReceiver.class);	
        } else {
        	notificationIntent = new Intent(mainContext, AlarmReceiver.class);
        }
		   		
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("activityToShow", activityToShow);
        
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mainContext, pendRequestId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    
        Calendar cal = Calendar.getInstance();

        // For example, days = 7 adds 168 hours.
        cal.add(Calendar.HOUR, 24 * days);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);

	}	
	
	/* Analytics */
	private static Tracker getTracker() {
		Tracker mTracker;
		
		// The cast depends on the package name: the running Application must be the matching
		// subclass, or a ClassCastException is thrown.
		if(mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			DaisyApplication application = (DaisyApplication) mainActivity.getApplication();
			mTracker = application.getDefaultTracker();
		} else {
			OswaldApplication application = (OswaldApplication) mainActivity.getApplication();
			mTracker = application.getDefaultTracker();			
		}
		
		return mTracker;
	}
	
	
	public static void gaSetScreenName(String screenName) {
		Tracker mTracker;
		
		mTracker = getTracker();
		
		// The screen name stays on the tracker, so later hits from the same tracker also carry it
		// until it is changed.
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	
	public static void gaSendEvent(String eventCategory, String eventAction, String eventLabel, int eventValue) {
		Tracker mTracker;
		
		mTracker = getTracker();
		// Builds one event hit from the four fields; the int value is widened to the long the
		// builder takes.
		mTracker.send(new HitBuilders.EventBuilder()
		.setCategory(eventCategory)
		.setAction(eventAction)
		.setLabel(eventLabel)
		.setValue(eventValue)
		.build());	
	
	}
	
	
	public static void setGaReferrer(String param) {
		
		Tracker mTracker = getTracker();
		
		// Campaign parameters are parsed from param as a URL and attached to a screen-view hit.
		mTracker.send(new HitBuilders.ScreenViewBuilder()
				.setCampaignParamsFromUrl(param)
				.build());		
		
	}	

	
	
	//dummy functions
	public static void centerLogin() {
	}

	
	public static void centerLogout() {
	}	

	
	/**
	 * 
	 * Called before the activity is destroyed
	 * 
	 */
	@Override public void onDestroy () {

	}
	
	
	@Override public void onPause () {
	
	}


	@Override public void onResume () {
		
		// Forwards resume to the banner helper only when getInstance returns one.
		if(AdmobHelper.getInstance() != null) {
			AdmobHelper.getInstance().onResume();
		}
		
		
	}
	
	
	
	/**
	 * 
	 * Called before the activity is started.
	 * 
	 */	
	
	@Override public void onStart () {
		
	}
	
	
	
	/**
	 * 
	 * Called when the activity is stopped.
	 * 
	 */
	
	@Override public void onStop () {
		
	}
	
	
	
	/**
	 * 
	 * Called before the activity is restarted.
	 * 
	 */	
	
	@Override public void onRestart () {
		
	}
	
	
	
	/**
	 * Called when the activity is starting.
	 * 
	 */
	
	@Override public void onCreate (Bundle savedInstanceState) {
		
	}
	
	
	
	@Override public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		
		// Reports true for every request without inspecting the arguments.
		return true;
		
	}	
	
		
	public static int sampleMethod (int inputValue) {
		
		// For example, 3 returns 300; inputs above 21474836 overflow and wrap around.
		return inputValue * 100;
		
	}
	

	
}
