// Stand-in for Lime's GameActivity (the game engine is not here): what Lime's activity does for
// this game, and no more: it sets the extensions' statics, makes the game's two extensions and
// forwards the lifecycle to them.
package org.velritor.lime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.velritor.extension.Extension;
import org.velritor.extension.GarveliaAds;
import org.velritor.extension.OswaldNative;

public class GameActivity extends Activity {

	private Extension[] extensions;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Extension.mainActivity = this;
		Extension.mainContext = this;
		Extension.callbackHandler = new Handler(Looper.getMainLooper());
		extensions = new Extension[] { new OswaldNative(), new GarveliaAds() };
		for (Extension extension : extensions) extension.onCreate(savedInstanceState);
	}

	@Override protected void onStart() {
		super.onStart();
		for (Extension extension : extensions) extension.onStart();
	}

	@Override protected void onRestart() {
		super.onRestart();
		for (Extension extension : extensions) extension.onRestart();
	}

	@Override protected void onResume() {
		super.onResume();
		for (Extension extension : extensions) extension.onResume();
	}

	@Override protected void onPause() {
		for (Extension extension : extensions) extension.onPause();
		super.onPause();
	}

	@Override protected void onStop() {
		for (Extension extension : extensions) extension.onStop();
		super.onStop();
	}

	@Override protected void onDestroy() {
		for (Extension extension : extensions) extension.onDestroy();
		super.onDestroy();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This stub ignores each extension's boolean result and always calls every extension and
		// then super, unlike Lime, which stops and skips super once an extension returns false.
		for (Extension extension : extensions) extension.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
