// Stand-in for Vungle's publisher SDK (the ad service is not here): init with a non-empty app id makes
// an ad playable; playAd plays it to its end. Answers come on the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

	private static final VunglePub instance = new VunglePub();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private volatile boolean playable = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		playable = appId != null && !appId.isEmpty();
		handler.post(new Runnable() {
			public void run() {
				for (EventListener listener : listeners) listener.onAdPlayableChanged(playable);
			}
		});
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void clearEventListeners() {
		listeners.clear();
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void playAd() {
		if (!playable) return;
		handler.post(new Runnable() {
			public void run() {
				for (EventListener listener : listeners) {
					listener.onAdStart();
					listener.onAdEnd(true, false);
				}
			}
		});
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
