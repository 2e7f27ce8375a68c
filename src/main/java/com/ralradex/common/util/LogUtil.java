/*
 * A static tag and level gate every call for the whole process. With the default INFO level, v and
 * d print nothing until setLevel lowers it.
 */
package com.ralradex.common.util;

import android.util.Log;

/**
 * Logging with android.util.Log priorities: a message shows when its priority is at least the
 * level.
 */
public final class LogUtil {

	private static String tag = "JodoPlaySDK";
	/**
	 * Log.INFO is 4; with setLevel(Log.DEBUG), which is 3, d prints because 3 <= 3.
	 */
	private static int level = Log.INFO;

	public static void setTag(String newTag) {
		tag = newTag;
	}

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static int getLogLevel() {
		return level;
	}

	public static void v(String msg) {
		if (level <= Log.VERBOSE) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		if (level <= Log.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (level <= Log.INFO) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		if (level <= Log.ERROR) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(Throwable t) {
		if (level <= Log.ERROR) {
			// The throwable's text serves as the message, and Log adds its stack trace.
			Log.e(tag, String.valueOf(t), t);
		}
	}

	public static void e(String msg, Throwable t) {
		if (level <= Log.ERROR) {
			Log.e(tag, String.valueOf(msg), t);
		}
	}
}
