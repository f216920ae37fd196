/*
 * Plays Unity Ads video: prepare reads "game_id" from a JSON config, and init passes that id to
 * the SDK once and registers the listener. prepare must run before init, or the SDK starts with an
 * empty game id. The listener turns SDK events into GarveliaAds status text and signals tagged
 * with adId, where an unskipped video counts as watched and a skipped one as incomplete. fetch
 * starts no load; it only reports what the SDK already knows. onResume points the SDK back at the
 * resumed activity.
 */
package com.garvelia.ads;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.properties.UnityAdsProperties;

import org.velritor.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

public class UnityAdsWrapper implements Wrapper {
	
	private String adId = "";
	
	@Override
	public void prepare(JSONObject from) {		
		try {
			// If the key is missing, the JSONException is printed and gameId keeps its previous
			// value, "" by default.
			gameId = from.getString("game_id");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public String gameId = "";

	
	private IUnityAdsListener listener = new IUnityAdsListener() {
		public void onFetchCompleted() {
			GarveliaAds.sendToStatus("UnityAds onFetchCompleted");
			GarveliaAds.sendSignalLoaded(adId);
			
		}
		
		public void onFetchFailed() {
			GarveliaAds.sendToStatus("UnityAds onFetchFailed");
			GarveliaAds.sendSignalFailed(adId);
		}

		public void onShow() {
			GarveliaAds.sendToStatus("UnityAds onShow");
		}

		public void onHide() {
			GarveliaAds.sendToStatus("UnityAds onHide");
		}
		
		public void onVideoStarted() {
			GarveliaAds.sendToStatus("UnityAds onVideoStarted");
		}
	
		// The skipped flag alone picks between the watched and incomplete signals.
		public void onVideoCompleted(String params, boolean skipped) {
			if (!skipped) {
				GarveliaAds.sendToStatus("UnityAds reward completed");
				GarveliaAds.sendSignalWatched(adId);	
			} else {
				GarveliaAds.sendToStatus("UnityAds reward incompleted");
				GarveliaAds.sendSignalIncompleteWatched(adId);
			}
		}
	};

	@Override
	public void init(Activity mainActivity) {
		if (isInitilized == false) {
			// The flag is set before the SDK calls, so a second init is ignored even if these
			// calls throw.
			isInitilized = true;
			UnityAds.init(mainActivity, gameId, null);	
			UnityAds.changeActivity(mainActivity);
			UnityAds.setListener(listener);
		}
		

	}
	
	private boolean isInitilized = false;

	@Override
	public void fetch(Activity mainActivity) {
		// If a video can already be shown, loaded is reported at once. If the SDK has already sent
		// its ready notice but nothing can be shown, failure is reported. Otherwise nothing is
		// sent here, and onFetchCompleted or onFetchFailed reports later.
		if ( isAvailable() ) {
			GarveliaAds.sendToStatus("UnityAds no need to fetch cause already available");
			GarveliaAds.sendSignalLoaded(adId);
			return;
		}
		
		if(UnityAdsProperties.isAdsReadySent()) {
			GarveliaAds.sendToStatus("UnityAds failed at fetch...");
			GarveliaAds.sendSignalFailed(adId);
		}
	}

	@Override
	public boolean isAvailable() {
		boolean resp = false; 
		try { 
			// Any exception from the SDK is swallowed and reported as not available.
			resp = UnityAds.canShow();
		} catch (Exception e) {
			
		}
		
		return resp;
	}

	@Override
	public boolean isInitilized() {
		return isInitilized;
	}

	@Override
	public void show(final Activity mainActivity) {
		try {
			// Both SDK checks must pass; if either fails or throws, nothing is shown and no signal
			// is sent.
			if (UnityAds.canShow() && UnityAds.canShowAds()) {
				mainActivity.runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
			        	UnityAds.show();
			        }
			    });
				
			}
		} catch (Exception e) {
			
		}

	}

	@Override
	public void test(Activity mainActivity) {
	}

	@Override
	public void onPause(Activity mainActivity) {
		
	}

	@Override
	public void onResume(Activity mainActivity) {
		// Rebinds the SDK to the resumed activity and re-registers the listener.
		UnityAds.changeActivity(mainActivity);	
		UnityAds.setListener(listener);
		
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
