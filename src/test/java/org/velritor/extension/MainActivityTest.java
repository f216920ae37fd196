/*
 * Checks that starting MainActivity registers all three networks in order, and that pausing and
 * resuming the activity reaches OswaldNative's Admob handling.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MainActivityTest extends GameTest {

	@Test
	public void bothExtensionsAreMadeAndGetTheLifecycle() {
		// keySet follows the map's insertion order.
		assertEquals(Arrays.asList("applovin", "unityads", "vungle"), Arrays.asList(GarveliaAds.wrappers.keySet().toArray()));

		OswaldNative.initAdmob("banner-id");
		OswaldNative.showAdmobBanner();
		idle();
		calls.clear();
		controller.pause().resume();
		idle();
		// OswaldNative's resume reached AdmobHelper, which rebinds and reports the banner's height
		assertEquals(1, calls.size());
		assertEquals("_onAdmobSize " + AdmobHelper.getInstance().getBannerHeight(), calls.get(0));
	}
}
