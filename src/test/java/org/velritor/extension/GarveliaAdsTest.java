/*
 * Drives each rewarded-video network through GarveliaAds' static calls and checks the strings the
 * game received. Each check follows idle(), because answers only arrive once the queued
 * main-looper tasks have run.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvelia.ads.AppLovinWrapper;
import com.unity3d.ads.android.UnityAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GarveliaAdsTest extends GameTest {

	@Test
	public void appLovinLoadsAndIsWatched() {
		// nothing to show before the first fetch
		GarveliaAds.show("applovin", "early");
		idle();
		assertEquals(0, calls.size());

		GarveliaAds.fetch("applovin", "early");
		idle();
		// the SDK is not initialised yet
		assertEquals(Arrays.asList("_onStatus AppLovin UNSPECIFIED_ERROR", "_onVideoFailed early"), calls);

		calls.clear();
		// init and fetch run in the same turn. preload checks AppLovinSdk only when its task runs
		// during idle, which is after init.
		GarveliaAds.init("applovin", "{}");
		GarveliaAds.fetch("applovin", "vid1");
		idle();
		assertEquals(Arrays.asList("_onStatus AppLovin Loaded", "_onVideoLoaded vid1"), calls);
		assertTrue(GarveliaAds.isAvailable("applovin"));

		calls.clear();
		GarveliaAds.show("applovin", "vid1");
		idle();
		assertTrue(calls.contains("_onVideoWatched vid1"));
	}

	@Test
	public void unityAdsLoadsAndIsWatchedOrSkipped() {
		// UnityAds.init posts its own fetch answer. The idle and clear drop that answer, so the
		// next assertion sees only the reply to fetch.
		GarveliaAds.init("unityads", "{\"game_id\":\"1234\"}");
		idle();
		calls.clear();
		GarveliaAds.fetch("unityads", "vid2");
		idle();
		assertTrue(calls.contains("_onVideoLoaded vid2"));

		calls.clear();
		GarveliaAds.show("unityads", "vid2");
		idle();
		assertTrue(calls.contains("_onVideoWatched vid2"));

		calls.clear();
		// UnityAds.show always reports skipped as false, so the skipped path is reached by calling
		// the registered listener directly.
		UnityAds.getListener().onVideoCompleted("", true);
		idle();
		assertTrue(calls.contains("_onVideoIncompleteWatched vid2"));
	}

	@Test
	public void unityAdsWithoutGameIdFails() {
		GarveliaAds.init("unityads", "{}");
		GarveliaAds.fetch("unityads", "vid3");
		idle();
		assertTrue(calls.contains("_onVideoFailed vid3"));
		calls.clear();
		// Nothing is reinitialised between the two fetches, so the second must fail the same way.
		GarveliaAds.fetch("unityads", "vid3");
		idle();
		assertTrue(calls.contains("_onVideoFailed vid3"));
	}

	@Test
	public void vungleLoadsFromTheTimerAndIsWatched() throws InterruptedException {
		GarveliaAds.init("vungle", "{\"app_id\":\"app\"}");
		// The loop waits in real time rather than on the looper clock. It sleeps 100 ms per round
		// for at most 50 rounds, about 5 s, and stops as soon as the available status arrives.
		for (int i = 0; i < 50 && !calls.contains("_onStatus Vungle timer check, YES, available"); i++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(calls.contains("_onVideoLoaded "));

		calls.clear();
		GarveliaAds.show("vungle", "vid4");
		idle();
		assertEquals(Arrays.asList("_onVideoWatched vid4"), calls);
	}

	static class RecordingWrapper extends AppLovinWrapper {
		final List<String> lifecycle = new ArrayList<String>();

		@Override public void onPause(Activity mainActivity) {
			lifecycle.add("pause");
		}

		@Override public void onResume(Activity mainActivity) {
			lifecycle.add("resume");
		}
	}

	@Test
	public void pauseAndResumeReachTheInitialisedWrappers() {
		RecordingWrapper initialised = new RecordingWrapper();
		RecordingWrapper idle = new RecordingWrapper();
		// put replaces the values under existing keys, so the map keeps its order. Only the
		// applovin entry gets initialised, and the unityads recorder must receive nothing.
		GarveliaAds.wrappers.put("applovin", initialised);
		GarveliaAds.wrappers.put("unityads", idle);
		GarveliaAds.init("applovin", "{}");
		controller.pause().resume();
		assertEquals(Arrays.asList("pause", "resume"), initialised.lifecycle);
		assertEquals(0, idle.lifecycle.size());
	}
}
