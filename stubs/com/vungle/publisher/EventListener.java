// Stand-in for Vungle's event listener (the ad service is not here).
package com.vungle.publisher;

public interface EventListener {

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdStart();

	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdPlayableChanged(boolean isAdPlayable);

	void onAdUnavailable(String reason);
}
