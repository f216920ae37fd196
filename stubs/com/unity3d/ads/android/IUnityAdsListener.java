// Stand-in for UnityAds 1.x's listener (the ad service is not here).
package com.unity3d.ads.android;

public interface IUnityAdsListener {

	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
