/*
 * Loads a new URL in the current window for the page; no answer is sent.
 */
package com.ralradex.paysdk.webviews.js2;

import com.air.web.page.WebPageInterface;
import com.ralradex.paysdk.webviews.WebPage;

final class LoadUrlRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String url;

	LoadUrlRunnable(Base_Webview_Js_Interface jsInterface, String url)
	{
		this.jsInterface = jsInterface;
		this.url = url;
	}

	@Override
	public final void run()
	{
		WebPageInterface page = this.jsInterface.mWebViewHandler.getWebPage();
		// A WebPage loads the URL itself; any other page falls back to the container's loadUrl.
		if (page instanceof WebPage)
		{
			((WebPage) page).loadUrl(this.url);
		}
		else
		{
			this.jsInterface.mWebViewHandler.loadUrl(this.url);
		}
	}
}
