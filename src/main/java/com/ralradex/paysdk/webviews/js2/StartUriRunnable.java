/*
 * Parses the page's intent URI and starts it as an activity, answering startUri with the uri
 * echoed.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

import org.json.JSONObject;

final class StartUriRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String uri;

	StartUriRunnable(Base_Webview_Js_Interface jsInterface, String uri)
	{
		this.jsInterface = jsInterface;
		this.uri = uri;
	}

	@Override
	public final void run()
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("uri", this.uri);
			// Flags 0 reads the URI as given. A malformed URI throws URISyntaxException and a
			// missing handler throws ActivityNotFoundException; both are answered with status 1.
			Intent intent = Intent.parseUri(this.uri, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.jsInterface.mAppContext.startActivity(intent);
			this.jsInterface.mStatus = 0;
			this.jsInterface.mMessage = "";
		}
		catch (Exception e)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = e.toString();
		}
		this.jsInterface.returnJs("startUri", this.jsInterface.toResult(request));
	}
}
