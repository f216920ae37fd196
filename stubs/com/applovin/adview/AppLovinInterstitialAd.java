// Stand-in for AppLovin's plain interstitial (the ad service is not here): ready once the SDK was
// initialised; show only logs.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

	public static boolean isAdReadyToDisplay(Context context) {
		return AppLovinSdk.isInitialized(context);
	}

	public static void show(Context context) {
		Log.i("AppLovinInterstitialAd", "interstitial shown");
	}
}
