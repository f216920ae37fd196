// Stand-in for the AppLovin SDK (the ad service is not here): it records the app it was initialised for.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	private static Context initializedFor;

	public static void initializeSdk(Context context) {
		initializedFor = context.getApplicationContext();
	}

	public static boolean isInitialized(Context context) {
		return initializedFor == context.getApplicationContext();
	}
}
