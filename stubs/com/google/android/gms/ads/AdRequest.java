// Stand-in for Google Mobile Ads' AdRequest (the ad service is not here): a request with no content.
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
