/*
 * Checks the Admob banner and interstitial through OswaldNative and AdmobHelper, reading the
 * game's answers from GameTest's calls list. Each test calls idle() so that the loads and
 * callbacks queued on the main looper have run before it asserts.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import si.a4c.dwarf.MainActivity;

public class AdmobTest extends GameTest {

	/**
	 * Looks up view id 9011 in the activity's window. The cast fails if that view is not a
	 * RelativeLayout.
	 */
	private RelativeLayout container(android.app.Activity activity) {
		return (RelativeLayout) activity.getWindow().getDecorView().findViewById(9011);
	}

	@Test
	public void showBannerAttachesItAtTheTopAndReportsItsHeight() {
		OswaldNative.initAdmob("banner-id");
		OswaldNative.showAdmobBanner();
		idle();

		RelativeLayout container = container(controller.get());
		View banner = AdmobHelper.getInstance().banner;
		assertSame(container, banner.getParent());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, container.getGravity());
		int height = AdmobHelper.getInstance().getBannerHeight();
		assertTrue(height > 0);
		assertEquals(Collections.singletonList("_onAdmobSize " + height), calls);
	}

	@Test
	public void triggerHeightChangeReportsTheLaidOutHeight() {
		OswaldNative.initAdmob("banner-id");
		OswaldNative.triggerHeightChange();
		idle();
		assertEquals(Collections.singletonList("_onAdmobSize  0"), calls);

		OswaldNative.showAdmobBanner();
		idle();
		calls.clear();
		OswaldNative.triggerHeightChange();
		idle();
		int height = AdmobHelper.getInstance().banner.getHeight();
		assertTrue(height > 0);
		assertEquals(Collections.singletonList("_onAdmobSize " + height), calls);
	}

	@Test
	public void hiddenBannerStaysHiddenWhenLoadedLater() {
		OswaldNative.initAdmob("banner-id");
		OswaldNative.showAdmobBanner();
		AdmobHelper.getInstance().hideBanner();
		idle();
		View banner = AdmobHelper.getInstance().banner;
		assertSame(container(controller.get()), banner.getParent());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(Collections.singletonList("_onAdmobSize 0"), calls);
	}

	@Test
	public void failedLoadReportsZeroAndRetriesAfter45Seconds() {
		// With an empty ad unit id, AdView.loadAd answers with onAdFailedToLoad, and the test
		// expects that to be reported as a height of 0.
		OswaldNative.initAdmob("");
		AdmobHelper.getInstance().requestBanner();
		idle();
		assertEquals(Collections.singletonList("_onAdmobSize 0"), calls);

		// idleFor advances the main looper's clock. At 44 s the retry has not run yet. One more
		// second reaches 45 s, when the retry loads with the same empty id, fails again and
		// reports 0 a second time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
		assertEquals(1, calls.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Arrays.asList("_onAdmobSize 0", "_onAdmobSize 0"), calls);
	}

	@Test
	public void newActivityGetsANewBanner() {
		OswaldNative.initAdmob("banner-id");
		OswaldNative.showAdmobBanner();
		idle();
		View oldBanner = AdmobHelper.getInstance().banner;
		calls.clear();

		// A second MainActivity must take the banner. The old view loses its parent, then 0 is
		// reported, then the new banner's height.
		MainActivity newActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertNull(oldBanner.getParent());
		View banner = AdmobHelper.getInstance().banner;
		assertSame(container(newActivity), banner.getParent());
		int height = AdmobHelper.getInstance().getBannerHeight();
		assertTrue(height > 0);
		assertEquals(Arrays.asList("_onAdmobSize 0", "_onAdmobSize " + height), calls);
	}

	@Test
	public void interstitialReportsWhenOverOrNotLoaded() {
		OswaldNative.initAdmob("banner-id");
		AdmobHelper.interstitialId = "interstitial-id";
		AdmobHelper helper = AdmobHelper.getInstance();
		// loadInterstitialAd only posts the load, so the show right after it still finds
		// InterstitialAd.isLoaded false and reports NOT_LOADED. The load completes during the idle
		// that follows.
		helper.loadInterstitialAd();
		helper.showInterstitial();
		idle();
		assertEquals(Collections.singletonList("_onAdmobInterstitialOver NOT_LOADED"), calls);

		calls.clear();
		helper.showInterstitial();
		idle();
		assertEquals(Collections.singletonList("_onAdmobInterstitialOver OK"), calls);
		// the next interstitial was requested when this one closed
		calls.clear();
		// The reload queued by the close also finished inside the previous idle, because idle
		// keeps running tasks that are posted while it runs.
		helper.showInterstitial();
		idle();
		assertEquals(Collections.singletonList("_onAdmobInterstitialOver OK"), calls);
	}
}
