package com.ralradex.paysdk.http.jodohttp;

import android.net.Uri;

import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.config.ManifestConfig;

/**
 * Adds the game's ids (cpid, gameid, channel) to the query of a page URL from the online config,
 * after any query it has. Null stays null.
 */
public final class UrlBuilder {

	public static String build(String url) {
		if (StringUtil.isEmpty(url)) {
			return url;
		}
		Uri.Builder builder = Uri.parse(url).buildUpon();
		append(builder, "cpid", ManifestConfig.getCpId());
		append(builder, "gameid", ManifestConfig.getGameId());
		append(builder, "channel", ManifestConfig.getChannel());
		return builder.build().toString();
	}

	public static String buildUrl(String url) {
		return build(url);
	}

	private static void append(Uri.Builder builder, String name, String value) {
		if (value != null) {
			builder.appendQueryParameter(name, value);
		}
	}
}
