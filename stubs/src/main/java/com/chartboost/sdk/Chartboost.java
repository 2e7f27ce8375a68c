/*
 * Stand-in for the Chartboost ads SDK (com.chartboost.sdk): records what it is given in the log
 * under the tag "Chartboost" and shows no ads.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {

	private static void record(String event, Activity activity) {
		Log.i("Chartboost", event + " " + activity.getClass().getName());
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i("Chartboost", "startWithAppId " + appId + " " + appSignature);
	}

	public static void onCreate(Activity activity) {
		record("onCreate", activity);
	}

	public static void onResume(Activity activity) {
		record("onResume", activity);
	}

	public static void onPause(Activity activity) {
		record("onPause", activity);
	}
}
