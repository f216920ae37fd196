// Replacement for Google Analytics' HitBuilders (the library is not served): each builder gives
// its hit as a map of named values.
package com.google.android.gms.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public ScreenViewBuilder() {
			hit.put("hitType", "screenview");
		}

		// Takes the utm_* and gclid parameters from a URL's query, or from a bare query string.
		public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
			String query = url.substring(url.indexOf('?') + 1);
			for (String pair : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				if (keyValue.length == 2 && (keyValue[0].startsWith("utm_") || keyValue[0].equals("gclid"))) {
					try {
						hit.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class EventBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder() {
			hit.put("hitType", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("value", Long.toString(value));
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}
}
