// Stand-in for Google Analytics v3 (EasyTracker), which no registry serves here.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Logs the start and stop of each tracked activity. */
public class EasyTracker {
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i("GAv3", "activityStart " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i("GAv3", "activityStop " + activity.getClass().getName());
	}
}
