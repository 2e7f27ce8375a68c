package com.ralradex.paysdk.payment;

import android.content.Context;
import android.net.Uri;

import com.ralradex.paysdk.JodoJPointActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Opens the free J-point page (apps to install for points) from a web page.
 */
public final class FreeJPointHelper {

	private FreeJPointHelper() {
	}

	/**
	 * @param context
	 * @param url
	 *          the J-point page
	 * @param params
	 *          its query, "name=value" pairs joined by "&"
	 * @param showBg
	 *          whether the page shows its background
	 * @param title
	 *          the page's title (the J-point screen shows the page's own)
	 */
	public static void show(final Context context, final String url, final String params, final boolean showBg, final String title) {
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null && params.length() > 0) {
			final Uri query = Uri.parse("?" + params);
			for (final String name : query.getQueryParameterNames()) {
				pairs.add(new BasicNameValuePair(name, query.getQueryParameter(name)));
			}
		}
		JodoJPointActivity.openWithParams(context, url, pairs, showBg, null);
	}
}
