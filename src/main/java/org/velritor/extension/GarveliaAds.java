/*
 * Routes the game's rewarded-video calls to the wrapper registered under a network name, and
 * carries the wrappers' answers back to Haxe. The static methods look the wrapper up in the shared
 * map and hand it mainActivity. Wrappers answer through the send* methods, which queue a call on
 * callbackHandler rather than calling the game directly. The lifecycle overrides forward each
 * event only to the wrappers that report themselves initialised.
 */
package org.velritor.extension;

import com.garvelia.ads.AppLovinWrapper;
import com.garvelia.ads.UnityAdsWrapper;
import com.garvelia.ads.VungleWrapper;
import com.garvelia.ads.Wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.velritor.lime.HaxeObject;

/**
 * Rewarded video for the game through one wrapper per network ("applovin", "unityads", "vungle").
 * The wrappers' answers reach Haxe through callbacks, posted on callbackHandler.
 */
public class GarveliaAds extends Extension {

	static HaxeObject callbacks = null;
	/**
	 * The map is static and rebuilt by every constructor call, so the static methods use whichever
	 * map the latest instance made. Being a LinkedHashMap, it iterates in the order applovin,
	 * unityads, vungle.
	 */
	static Map<String, Wrapper> wrappers;

	public GarveliaAds() {
		wrappers = new LinkedHashMap<String, Wrapper>();
		wrappers.put("applovin", new AppLovinWrapper());
		wrappers.put("unityads", new UnityAdsWrapper());
		wrappers.put("vungle", new VungleWrapper());
	}

	public static void initCallback(HaxeObject _callbacks) {
		callbacks = _callbacks;
	}

	//settings is a JSON object, such as {"game_id":"..."} for unityads or {"app_id":"..."} for vungle
	public static void init(String network, String settings) {
		Wrapper wrapper = wrappers.get(network);
		try {
			// If settings is not valid JSON, prepare is skipped and the stack trace printed, but
			// init below still runs.
			wrapper.prepare(new JSONObject(settings));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		wrapper.init(mainActivity);
	}

	public static void fetch(String network, String adId) {
		Wrapper wrapper = wrappers.get(network);
		// The id is set first, so it is already in place when fetch starts.
		wrapper.setAdId(adId);
		wrapper.fetch(mainActivity);
	}

	public static void show(String network, String adId) {
		Wrapper wrapper = wrappers.get(network);
		wrapper.setAdId(adId);
		wrapper.show(mainActivity);
	}

	public static boolean isAvailable(String network) {
		return wrappers.get(network).isAvailable();
	}

	public static void test(String network) {
		wrappers.get(network).test(mainActivity);
	}

	/* Answers to the game */
	public static void sendToStatus(String status) {
		post("_onStatus", status);
	}

	public static void sendSignalLoaded(String adId) {
		post("_onVideoLoaded", adId);
	}

	public static void sendSignalFailed(String adId) {
		post("_onVideoFailed", adId);
	}

	public static void sendSignalWatched(String adId) {
		post("_onVideoWatched", adId);
	}

	public static void sendSignalIncompleteWatched(String adId) {
		post("_onVideoIncompleteWatched", adId);
	}

	private static void post(final String function, final String arg) {
		// The parameters are final so the anonymous Runnable can capture them. The game is called
		// only when callbackHandler runs the task, after this method has returned.
		callbackHandler.post(new Runnable() {
			public void run() {
				callbacks.call1(function, arg);
			}
		});
	}

	/* Lifecycle, forwarded to the wrappers that are initialised */
	@Override public void onStart () {
		for (Wrapper wrapper : wrappers.values()) if (wrapper.isInitilized()) wrapper.onStart(mainActivity);
	}

	@Override public void onResume () {
		for (Wrapper wrapper : wrappers.values()) if (wrapper.isInitilized()) wrapper.onResume(mainActivity);
	}

	@Override public void onPause () {
		for (Wrapper wrapper : wrappers.values()) if (wrapper.isInitilized()) wrapper.onPause(mainActivity);
	}

	@Override public void onStop () {
		for (Wrapper wrapper : wrappers.values()) if (wrapper.isInitilized()) wrapper.onStop(mainActivity);
	}

	@Override public void onDestroy () {
		for (Wrapper wrapper : wrappers.values()) if (wrapper.isInitilized()) wrapper.onDestroy(mainActivity);
	}
}
