/*
 * Typed wrappers over private SharedPreferences. Each get returns the stored value, or the given
 * default when the key is missing. Each put edits one key and commits with apply, and prefs opens
 * the named file anew on every call.
 */
package com.ralradex.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file and key. The forms without a file use the one file DEFAULT_FILE.
 */
public final class PrefUtil {

	public static final String DEFAULT_FILE = "jodoplay_prefs";

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String file, String key, int def) {
		return prefs(context, file).getInt(key, def);
	}

	public static int getInt(Context context, String key, int def) {
		return getInt(context, DEFAULT_FILE, key, def);
	}

	public static void putInt(Context context, String file, String key, int value) {
		// apply updates the in-memory map at once and writes to disk in the background, so a
		// following get on the same file already sees the value.
		prefs(context, file).edit().putInt(key, value).apply();
	}

	public static void putInt(Context context, String key, int value) {
		putInt(context, DEFAULT_FILE, key, value);
	}

	/**
	 * Identical to the two-argument putInt, so both write the same key in the default file.
	 */
	public static void saveInt(Context context, String key, int value) {
		putInt(context, DEFAULT_FILE, key, value);
	}

	public static String getString(Context context, String file, String key, String def) {
		// def comes back when the key is absent; HeaderCache passes null here so that it can tell
		// when nothing is stored.
		return prefs(context, file).getString(key, def);
	}

	public static void putString(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String file, String key, boolean def) {
		return prefs(context, file).getBoolean(key, def);
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		putBoolean(context, DEFAULT_FILE, key, value);
	}

	/**
	 * Stores a Boolean.
	 */
	public static void putValue(Context context, String file, String key, Object value) {
		// The value must be a Boolean: it is cast and then unboxed, so another type throws
		// ClassCastException and null throws NullPointerException.
		putBoolean(context, file, key, (Boolean) value);
	}
}
