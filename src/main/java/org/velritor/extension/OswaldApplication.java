package org.velritor.extension;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: it holds the one analytics Tracker that OswaldNative sends through.
 */
public class OswaldApplication extends Application {

	private Tracker mTracker;

	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}
