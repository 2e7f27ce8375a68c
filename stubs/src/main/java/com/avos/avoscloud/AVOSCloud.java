/*
 * Stand-in for LeanCloud's entry point (com.avos.avoscloud): keeps the application context that
 * the installation is kept under. The chat server is the in-process one behind AVIMClient, so
 * there is no region to choose and no network log to turn on.
 */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

	static Context applicationContext;

	public static void setDebugLogEnabled(boolean enabled) {
	}

	public static void useAVCloudUS() {
	}

	public static void initialize(Context context, String applicationId, String clientKey) {
		applicationContext = context.getApplicationContext();
	}
}
