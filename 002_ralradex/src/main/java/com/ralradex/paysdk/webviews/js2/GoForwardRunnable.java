package com.ralradex.paysdk.webviews.js2;

import com.air.web.page.WebPageInterface;
import com.ralradex.paysdk.webviews.WebPage;

import org.json.JSONObject;

final class GoForwardRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	GoForwardRunnable(Base_Webview_Js_Interface paramJsInterface)
	{
		this.jsInterface = paramJsInterface;
	}

	@Override
	public final void run()
	{
		JSONObject localJSONObject = new JSONObject();
		WebPageInterface page = this.jsInterface.mWebViewHandler == null ? null : this.jsInterface.mWebViewHandler.getWebPage();
		if (page instanceof WebPage && ((WebPage) page).goForward())
		{
			this.jsInterface.mStatus = 0;
			this.jsInterface.mMessage = "";
		}
		else
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = "no page to go forward to";
		}
		this.jsInterface.returnJs("goForward", this.jsInterface.toResult(localJSONObject));
	}
}
