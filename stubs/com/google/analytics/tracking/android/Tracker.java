// Stand-in for Google Analytics v3 (Tracker), which no registry serves here.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Logs each hit's parameters under the tag "GAv3" instead of sending it. */
public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		Log.i("GAv3", trackingId + " " + new TreeMap<String, String>(params));
	}
}
