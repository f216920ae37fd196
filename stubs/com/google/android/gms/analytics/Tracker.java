// Replacement for Google Analytics' Tracker (the library is not served and no analytics server can
// be reached): each hit sent carries the current screen name, is logged and is kept, in order, in sentHits.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	public final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		if (screenName != null) sent.put("screenName", screenName);
		sentHits.add(sent);
		Log.i("Tracker", "sent " + sent);
	}
}
