// Stand-in for UnityAds 1.x (the ad service is not here): init answers on the main looper, a fetch
// completed for a non-empty game id and failed for an empty one; show plays the video to its end.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.android.properties.UnityAdsProperties;

public class UnityAds {

	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static IUnityAdsListener listener;
	private static Activity activity;
	private static boolean ready = false;

	public static void init(Activity activity, final String gameId, IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.listener = listener;
		ready = false;
		UnityAdsProperties.adsReadySent = false;
		handler.post(new Runnable() {
			public void run() {
				ready = gameId != null && !gameId.isEmpty();
				UnityAdsProperties.adsReadySent = true;
				if (UnityAds.listener == null) return;
				if (ready) UnityAds.listener.onFetchCompleted();
				else UnityAds.listener.onFetchFailed();
			}
		});
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static void setListener(IUnityAdsListener listener) {
		UnityAds.listener = listener;
	}

	public static IUnityAdsListener getListener() {
		return listener;
	}

	public static boolean canShow() {
		return ready;
	}

	public static boolean canShowAds() {
		return ready && activity != null;
	}

	public static boolean show() {
		if (!canShowAds()) return false;
		handler.post(new Runnable() {
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted("", false);
				listener.onHide();
			}
		});
		return true;
	}
}
