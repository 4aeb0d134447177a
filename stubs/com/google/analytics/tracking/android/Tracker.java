// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android), which no registry serves: keeps each
// event as "category/action/label/value" instead of sending it.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	public final List<String> events = new ArrayList<String>();

	public void trackEvent(String category, String action, String label, Long value) {
		events.add(category + "/" + action + "/" + label + "/" + value);
	}
}
