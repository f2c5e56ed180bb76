/*
 * Stand-in for the analytics service: prints one line for each activity start and stop.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	public static EasyTracker getInstance(Context context) {
		return new EasyTracker();
	}

	public void activityStart(Activity activity) {
		System.out.println("analytics: start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		System.out.println("analytics: stop " + activity.getClass().getSimpleName());
	}
}
