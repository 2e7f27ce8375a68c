/*
 * Collects device facts into one process-wide instance. Locale, app version code, model, OS
 * release, IMSI, network kind and Wi-Fi MAC are read once in the constructor and served by
 * getters. IMEI, ANDROID_ID and the stored uid are read on each call instead. toJson packs the
 * constructor's values together with the static advertising id. getFinger builds the shared
 * instance from the application context, so it holds no activity.
 */
package com.ralradex.common.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ralradex.common.tools.Md5Util;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.util.LogUtil;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The device's fingerprint. Ids the system withholds read as the text "NULL". The uid is made
 * once (MD5 of IMEI, ANDROID_ID and a random UUID) and kept in the preferences file
 * "finger_info", so it stays the same across runs.
 */
public class FingerInfo {

	public static final String UNKNOWN = "NULL";

	/** The advertising id, set once it has been read. */
	public static String tmpIdfa;

	/**
	 * Built lazily by getFinger under the class lock; the constructor is public, so other
	 * instances can still be made.
	 */
	private static FingerInfo finger;

	private String imsi;
	private String country;
	private String lang;
	private String selfvc;
	private String device;
	private String osRelease;
	private String networktype;
	private String wifi;

	public static synchronized FingerInfo getFinger(Context context) {
		if (finger == null) {
			finger = new FingerInfo(context.getApplicationContext());
		}
		return finger;
	}

	public FingerInfo(Context context) {
		Locale locale = Locale.getDefault();
		country = locale.getCountry();
		lang = locale.getLanguage();
		selfvc = String.valueOf(PackageInfoUtil.getVersionCode(context));
		device = Build.MODEL;
		osRelease = Build.VERSION.RELEASE;
		imsi = UNKNOWN;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure, such as a missing phone permission or no telephony service, leaves
			// UNKNOWN instead of stopping construction.
			imsi = orUnknown(tm.getSubscriberId());
		} catch (Exception e) {
			imsi = UNKNOWN;
		}
		networktype = "none";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				// Only a connected active network counts; Wi-Fi gives "wifi", and any other type
				// gives "mobile".
				networktype = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
			}
		} catch (Exception e) {
			networktype = "none";
		}
		wifi = UNKNOWN;
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			if (info != null) {
				wifi = orUnknown(info.getMacAddress());
			}
		} catch (Exception e) {
			wifi = UNKNOWN;
		}
	}

	private static String orUnknown(String s) {
		// Empty text is treated like null, so callers see either a real value or "NULL".
		return s == null || s.length() == 0 ? UNKNOWN : s;
	}

	/**
	 * Read anew on each call, not cached like the constructor's fields.
	 */
	public String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return orUnknown(tm.getDeviceId());
		} catch (Exception e) {
			return UNKNOWN;
		}
	}

	public String getAndroid_id(Context context) {
		try {
			return orUnknown(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			return UNKNOWN;
		}
	}

	/**
	 * synchronized so that two threads using this instance cannot each make and store a different
	 * uid on first use.
	 */
	public synchronized String getUid(Context context) {
		// A stored uid wins: once saved, it comes back unchanged even if IMEI or ANDROID_ID change
		// later.
		String uid = PrefUtil.getString(context, "finger_info", "uid", null);
		if (uid == null) {
			// The random UUID makes the hash differ even where both ids read "NULL", so two such
			// devices still get different uids.
			uid = Md5Util.md5(getImei(context) + getAndroid_id(context) + UUID.randomUUID().toString());
			PrefUtil.putString(context, "finger_info", "uid", uid);
		}
		return uid;
	}

	public String getImsi() {
		return imsi;
	}

	public String getCountry() {
		return country;
	}

	public String getLang() {
		return lang;
	}

	public String getSelfvc() {
		return selfvc;
	}

	public String getDevice() {
		return device;
	}

	public String getOs_release() {
		return osRelease;
	}

	public String getNetworktype() {
		return networktype;
	}

	public String getWifi() {
		return wifi;
	}

	public String getIdfa() {
		return tmpIdfa;
	}

	/**
	 * The fingerprint as a JSON object with the keys imsi, country, lang, selfvc, device,
	 * os_release, networktype, wifi and idfa.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("imsi", imsi);
			json.put("country", country);
			json.put("lang", lang);
			json.put("selfvc", selfvc);
			json.put("device", device);
			json.put("os_release", osRelease);
			json.put("networktype", networktype);
			json.put("wifi", wifi);
			// An advertising id not yet read is sent as empty text, not left out or null.
			json.put("idfa", tmpIdfa == null ? "" : tmpIdfa);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return json.toString();
	}
}
