/*
 * Stand-in for the Facebook SDK 3.x app events (com.facebook): records the app's activations in
 * the log under the tag "AppEventsLogger" and sends nothing.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static void activateApp(Context context, String applicationId) {
		Log.i("AppEventsLogger", "activateApp " + applicationId);
	}

	public static void deactivateApp(Context context, String applicationId) {
		Log.i("AppEventsLogger", "deactivateApp " + applicationId);
	}
}
