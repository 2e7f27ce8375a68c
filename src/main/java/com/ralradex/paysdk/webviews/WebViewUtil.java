package com.ralradex.paysdk.webviews;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.ralradex.common.tools.HeaderCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Which pages get the SDK's common headers, and those headers.
 */
final class WebViewUtil {

	/** The SDK's own server domains: their pages get the headers. */
	private static final String[] SDK_DOMAINS = { "gamesdk.example", "gameportal.example",
			"vendor.example", "paysdk.example", "mpay.example" };

	/**
	 * True for an http or https URL on one of the SDK's own servers.
	 */
	static boolean isHeaderRequired(String url) {
		if (url == null || !url.startsWith("http")) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase();
		for (int i = 0; i < SDK_DOMAINS.length; i++) {
			if (host.equals(SDK_DOMAINS[i]) || host.endsWith("." + SDK_DOMAINS[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The headers kept for web pages (HeaderCache "webview") by name.
	 */
	static Map buildHeaders(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		List<Header> headers = HeaderCache.loadHeaders(context, "webview");
		for (int i = 0; i < headers.size(); i++) {
			map.put(headers.get(i).getName(), headers.get(i).getValue());
		}
		return map;
	}

	static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
