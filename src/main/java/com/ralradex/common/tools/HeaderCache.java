package com.ralradex.common.tools;

import android.content.Context;

import com.ralradex.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Named lists of HTTP headers kept for other parts of the SDK (the web pages): the preferences
 * file "header_cache" holds, under each name, a JSON object of header name to value.
 */
public final class HeaderCache {

	private static final String FILE = "header_cache";

	/**
	 * Keeps the headers (Header or NameValuePair elements) under the name, in place of the last.
	 */
	public static void saveHeaders(Context context, String name, List headers) {
		JSONObject json = new JSONObject();
		try {
			if (headers != null) {
				for (int i = 0; i < headers.size(); i++) {
					Object o = headers.get(i);
					if (o instanceof Header) {
						json.put(((Header) o).getName(), ((Header) o).getValue());
					} else if (o instanceof NameValuePair) {
						json.put(((NameValuePair) o).getName(), ((NameValuePair) o).getValue());
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		PrefUtil.putString(context, FILE, name, json.toString());
	}

	/**
	 * The headers kept under the name; empty when there are none.
	 */
	public static List<Header> loadHeaders(Context context, String name) {
		List<Header> headers = new ArrayList<Header>();
		String text = PrefUtil.getString(context, FILE, name, null);
		if (text == null) {
			return headers;
		}
		try {
			JSONObject json = new JSONObject(text);
			Iterator keys = json.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				headers.add(new BasicHeader(key, json.optString(key)));
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return headers;
	}
}
