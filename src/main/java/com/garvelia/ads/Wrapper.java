package com.garvelia.ads;

import android.app.Activity;

import org.json.JSONObject;

/**
 * One rewarded-video network, driven by GarveliaAds. The wrappers report back through
 * GarveliaAds' sendToStatus and sendSignal* calls.
 */
public interface Wrapper {

	void prepare(JSONObject from);

	void init(Activity mainActivity);

	void fetch(Activity mainActivity);

	boolean isAvailable();

	boolean isInitilized();

	void show(Activity mainActivity);

	void test(Activity mainActivity);

	void onPause(Activity mainActivity);

	void onResume(Activity mainActivity);

	void onStart(Activity mainActivity);

	void onStop(Activity mainActivity);

	void onDestroy(Activity mainActivity);

	void setAdId(String str);
}
