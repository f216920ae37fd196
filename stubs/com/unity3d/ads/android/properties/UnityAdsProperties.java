// Stand-in for UnityAds 1.x's properties (the ad service is not here): whether the ready state was sent.
package com.unity3d.ads.android.properties;

public class UnityAdsProperties {

	public static boolean adsReadySent = false;

	public static boolean isAdsReadySent() {
		return adsReadySent;
	}
}
