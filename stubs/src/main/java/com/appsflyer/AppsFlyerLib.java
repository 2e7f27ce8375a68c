/*
 * Stand-in for the AppsFlyer SDK's static API (com.appsflyer): records what it is given in the
 * log under the tag "AppsFlyer" and sends nothing. The AppsFlyer id is made once on the device and
 * kept in its preferences.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

public class AppsFlyerLib {

	private static void record(String event) {
		Log.i("AppsFlyer", event);
	}

	public static void setAppsFlyerKey(String key) {
		record("setAppsFlyerKey " + key);
	}

	public static void setUseHTTPFalback(boolean useHttp) {
		record("setUseHTTPFalback " + useHttp);
	}

	public static void setAppUserId(String id) {
		record("setAppUserId " + id);
	}

	public static String getAppsFlyerUID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
		String uid = sp.getString("uid", "");
		if (uid.length() == 0) {
			uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
			sp.edit().putString("uid", uid).commit();
		}
		return uid;
	}

	public static void sendTracking(Context context) {
		record("sendTracking");
	}

	public static void setCurrencyCode(String currencyCode) {
		record("setCurrencyCode " + currencyCode);
	}

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		record("sendTrackingWithEvent " + eventName + " " + eventValue);
	}
}
