package org.velritor.extension;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.velritor.lime.HaxeObject;

import si.a4c.dwarf.MainActivity;

/** Starts MainActivity as Android does, with the game's Haxe side reading the extensions' calls as "function arg". */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected final List<String> calls = new ArrayList<String>();
	protected ActivityController<MainActivity> controller;

	@Before
	public void startGame() {
		// AdmobHelper is a singleton, kept across tests
		AdmobHelper.instance = null;
		AdmobHelper.bannerId = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		HaxeObject game = new HaxeObject() {
			@Override public Object call1(String function, Object arg) {
				calls.add(function + " " + arg);
				return null;
			}
		};
		OswaldNative.initCallback(game);
		GarveliaAds.initCallback(game);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
