/*
 * Plays AppLovin rewarded (incentivized) video behind the Wrapper interface. init starts the SDK
 * once, fetch creates the incentivized interstitial on first use and preloads it, and show plays
 * it when the SDK reports it ready. Every SDK call is posted to the activity's UI thread. adId is
 * read when each listener callback fires, so whatever setAdId stored last is the id reported.
 * prepare and the lifecycle hooks do nothing.
 */
package com.garvelia.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import org.velritor.extension.GarveliaAds;
import org.json.JSONObject;

/**
 * Rewarded-video wrapper over the AppLovin SDK. Load, failure and completion are reported through
 * GarveliaAds and tagged with the current adId.
 */
public class AppLovinWrapper implements Wrapper {

	String adId = "";
	
	@Override
	public void prepare(JSONObject from) {
		
	}

	@Override
	public void init(final Activity mainActivity) {		
		// The flag is set inside the posted Runnable, so isInitilized() keeps returning false
		// until the UI thread has run it.
		if (!isInitilized) {
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
						AppLovinSdk.initializeSdk( mainActivity );
						isInitilized = true; 
				}
			});			
		}

	}

	private boolean isInitilized = false;
	
	/**
	 * Null until the first fetch; isAvailable and show both treat null as "no ad ready".
	 */
	private AppLovinIncentivizedInterstitial myIncent = null;
	
	@Override
	public void fetch(final Activity mainActivity) {
		mainActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	// The interstitial is created once and reused; every fetch preloads again with the
	        	// same shared listener.
	        	if (myIncent == null) {
	        		myIncent = AppLovinIncentivizedInterstitial.create(mainActivity);
	        		myIncent.preload(listener);
	        	} else {
					myIncent.preload(listener);
				}
	        }
	    });
	}
	
	/**
	 * One listener serves every preload, so each load result is reported against the adId current
	 * at callback time.
	 */
	private AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
		
		@Override
		public void failedToReceiveAd(int errorCode) {
			// Known codes get a named status, and any other code falls through, e.g. 500 gives
			// "AppLovin UNKNOWN ERROR 500"; every branch then reaches sendSignalFailed.
			if (errorCode == 204) GarveliaAds.sendToStatus("AppLovin NO_FILL");
			else if (errorCode == -400) GarveliaAds.sendToStatus("AppLovin INCENTIVIZED_UNKNOWN_SERVER_ERROR");
			else if (errorCode == -1) GarveliaAds.sendToStatus("AppLovin UNSPECIFIED_ERROR");
			else if (errorCode == -102) GarveliaAds.sendToStatus("AppLovin FETCH_AD_TIMEOUT");
			else if (errorCode == -300) GarveliaAds.sendToStatus("AppLovin INCENTIVIZED_NO_AD_PRELOADED");
			else if (errorCode == -900) GarveliaAds.sendToStatus("AppLovin INVALID_URL");
			else if (errorCode == -103) GarveliaAds.sendToStatus("AppLovin NO_NETWORK");
			else if (errorCode == -202) GarveliaAds.sendToStatus("AppLovin UNABLE_TO_PRECACHE_VIDEO_RESOURCES");
			else if (errorCode == -200) GarveliaAds.sendToStatus("AppLovin UNABLE_TO_PRECACHE_RESOURCES");
			else GarveliaAds.sendToStatus("AppLovin UNKNOWN ERROR "+errorCode);
			
			GarveliaAds.sendSignalFailed(adId);
			
		}
		
		@Override
		public void adReceived(AppLovinAd ad) {
			GarveliaAds.sendToStatus("AppLovin Loaded");
			GarveliaAds.sendSignalLoaded(adId);
		}
	};
	

	@Override
	public boolean isAvailable() {
		if (myIncent == null) return false;
		return myIncent.isAdReadyToDisplay();
	}

	@Override
	public boolean isInitilized() {
		return isInitilized;
	}

	@Override
	public void show(final Activity mainActivity) {
		
		mainActivity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
				// Before the first fetch, or when no ad is ready, nothing is shown and no signal is sent.
				if( myIncent != null && myIncent.isAdReadyToDisplay() ){
					// The watched signal is tied to the ad being hidden, so closing the ad counts
					// as watched; the two nulls pass no reward or video listeners.
					myIncent.show(mainActivity, null, null, new AppLovinAdDisplayListener() {
						@Override
						public void adHidden(AppLovinAd ad) {
							GarveliaAds.sendToStatus("AppLovin reward completed");
							GarveliaAds.sendSignalWatched(adId);
						}
						
						@Override
						public void adDisplayed(AppLovinAd ad) {
							GarveliaAds.sendToStatus("Applovin adDisplayed");
						}
					});
					
				}
	        }});
	}

	@Override
	public void test(final Activity mainActivity) {
		Log.d("yyy","test clicked!");
		// This path uses the static interstitial API, separate from myIncent, and runs on the
		// calling thread.
		if(AppLovinInterstitialAd.isAdReadyToDisplay( mainActivity )){ 
			AppLovinInterstitialAd.show( mainActivity );
		}
	}

	@Override
	public void onPause(Activity mainActivity) {
		
	}

	@Override
	public void onResume(Activity mainActivity) {
		
	}

	@Override
	public void onStart(Activity mainActivity) {
		
	}

	@Override
	public void onStop(Activity mainActivity) {
		
	}

	@Override
	public void onDestroy(Activity mainActivity) {
		
	}

	@Override
	public void setAdId(String str) {
		this.adId = str;
	}




}
