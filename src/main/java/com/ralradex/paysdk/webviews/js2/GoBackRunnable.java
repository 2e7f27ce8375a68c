/*
 * Carries out the page's goBack call. go is shared with GoForwardRunnable, which passes false.
 */
package com.ralradex.paysdk.webviews.js2;

import com.air.web.page.WebPageInterface;
import com.ralradex.paysdk.webviews.WebPage;

import org.json.JSONObject;

final class GoBackRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	GoBackRunnable(Base_Webview_Js_Interface jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public final void run()
	{
		go(this.jsInterface, true);
	}

	/**
	 * Moves the page one step back (or forward) in its history and answers goBack (or goForward).
	 */
	static void go(Base_Webview_Js_Interface jsInterface, boolean back)
	{
		JSONObject request = new JSONObject();
		WebPageInterface page = jsInterface.mWebViewHandler.getWebPage();
		// Fails with status 1 when the container's page is not a WebPage or has no history entry
		// in that direction. Because of the short-circuit, goBack or goForward is only tried on a
		// WebPage.
		if (page instanceof WebPage && (back ? ((WebPage) page).goBack() : ((WebPage) page).goForward()))
		{
			jsInterface.mStatus = 0;
			jsInterface.mMessage = "";
		}
		else
		{
			jsInterface.mStatus = 1;
			jsInterface.mMessage = back ? "no page to go back to" : "no page to go forward to";
		}
		// The answer names the direction that was asked for, e.g. back=false answers goForward,
		// with an empty request object.
		jsInterface.returnJs(back ? "goBack" : "goForward", jsInterface.toResult(request));
	}
}
