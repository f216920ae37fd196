// Stand-in for Lime's Extension (the game engine is not here): the base of a Lime extension,
// holding the game's activity, its context and the handler that answers reach Haxe on.
package org.velritor.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Extension {

	public static Activity mainActivity;
	public static Context mainContext;
	public static Handler callbackHandler;

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}
}
