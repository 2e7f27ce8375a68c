/*
 * Every public reader goes through value, which turns a null object, a null key, a missing key or
 * a JSON null into Java null. Each reader then keeps only the kinds it can convert and gives def
 * for the rest.
 */
package com.ralradex.common.helper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: the default comes back for a null object, a missing key,
 * a JSON null or a value of another kind. Never throws.
 */
public final class JsonUtil {

	private static Object value(JSONObject json, String key) {
		if (json == null || key == null) {
			return null;
		}
		Object v = json.opt(key);
		return v == JSONObject.NULL ? null : v;
	}

	public static String optString(JSONObject json, String key, String def) {
		Object v = value(json, key);
		// Any non-null value becomes its text, so the number 5 gives "5" and a nested object gives
		// its JSON text.
		return v == null ? def : v.toString();
	}

	public static String getString(JSONObject json, String key, String def) {
		return optString(json, key, def);
	}

	public static int optInt(JSONObject json, String key, int def) {
		Object v = value(json, key);
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		// Text is parsed as a double and cut toward zero: "3.9" gives 3 and "1e3" gives 1000.
		if (v instanceof String) {
			try {
				return (int) Double.parseDouble((String) v);
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	public static long optLong(JSONObject json, String key, long def) {
		Object v = value(json, key);
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		// Unlike optInt, text here must be a whole number: "3.9" fails to parse and gives def.
		if (v instanceof String) {
			try {
				return Long.parseLong((String) v);
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	public static boolean optBoolean(JSONObject json, String key, boolean def) {
		Object v = value(json, key);
		if (v instanceof Boolean) {
			return ((Boolean) v).booleanValue();
		}
		if (v instanceof String) {
			// Only the words true and false count, in any letter case; "1" or "yes" give def.
			if ("true".equalsIgnoreCase((String) v)) {
				return true;
			}
			if ("false".equalsIgnoreCase((String) v)) {
				return false;
			}
		}
		return def;
	}

	public static JSONObject optJSONObject(JSONObject json, String key) {
		Object v = value(json, key);
		return v instanceof JSONObject ? (JSONObject) v : null;
	}

	/**
	 * The texts of the array under key, or null when there is no array.
	 */
	public static String[] getStringArray(JSONObject json, String key) {
		Object v = value(json, key);
		if (!(v instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) v;
		// values always has the same length as the array, one text per element.
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.optString(i, null);
		}
		return values;
	}
}
