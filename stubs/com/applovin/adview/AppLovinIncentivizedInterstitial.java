// Stand-in for AppLovin's rewarded interstitial (the ad service is not here): preload answers on the
// main looper, with an ad once the SDK was initialised, else with an error; show displays the ad, then hides it.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {

	private static final int UNSPECIFIED_ERROR = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;
	private AppLovinAd ad;

	private AppLovinIncentivizedInterstitial(Context context) {
		this.context = context;
	}

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial(context);
	}

	public void preload(final AppLovinAdLoadListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (AppLovinSdk.isInitialized(context)) {
					ad = new AppLovinAd() {};
					listener.adReceived(ad);
				} else {
					listener.failedToReceiveAd(UNSPECIFIED_ERROR);
				}
			}
		});
	}

	public boolean isAdReadyToDisplay() {
		return ad != null;
	}

	public void show(Context context, Object rewardListener, Object videoPlaybackListener, final AppLovinAdDisplayListener displayListener) {
		final AppLovinAd shown = ad;
		ad = null;
		handler.post(new Runnable() {
			public void run() {
				displayListener.adDisplayed(shown);
				displayListener.adHidden(shown);
			}
		});
	}
}
