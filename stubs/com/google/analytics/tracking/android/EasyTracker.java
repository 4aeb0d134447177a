// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android), which no registry serves: one tracker
// that keeps the activity starts and stops as events.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return TRACKER;
	}

	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
		TRACKER.events.add("start/" + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		TRACKER.events.add("stop/" + activity.getClass().getSimpleName());
	}
}
