package com.ralradex.paysdk.http.client;

import android.net.Uri;

public final class UrlKeyUtil {

	/**
	 * The key of a page or file URL: its host in lower case and its path, without scheme, query
	 * or fragment, so http and https forms of one URL share the key.
	 */
	public static String getKey(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url.trim());
		String host = uri.getHost();
		if (host == null) {
			return url.trim();
		}
		String path = uri.getPath();
		return host.toLowerCase() + (path == null ? "" : path);
	}
}
