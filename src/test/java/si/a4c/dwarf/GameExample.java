package si.a4c.dwarf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.extension.GarveliaAds;
import org.velritor.extension.OswaldNative;
import org.velritor.lime.HaxeObject;

/** The start: Android (Robolectric) starts MainActivity, then the game's Haxe side calls the extensions; the answers are printed. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		Robolectric.buildActivity(MainActivity.class).setup();
		HaxeObject game = new HaxeObject();

		OswaldNative.initCallback(game);
		OswaldNative.initAdmob("ca-app-pub-banner");
		OswaldNative.showAdmobBanner();
		OswaldNative.startNotificationTimer("The dwarf misses you", "Come back and dig!");
		OswaldNative.gaSetScreenName("Mine");

		GarveliaAds.initCallback(game);
		GarveliaAds.init("unityads", "{\"game_id\":\"1234\"}");
		GarveliaAds.fetch("unityads", "reward");
		shadowOf(Looper.getMainLooper()).idle();
		// the game shows the video once it is loaded
		GarveliaAds.show("unityads", "reward");
		shadowOf(Looper.getMainLooper()).idle();
	}
}
