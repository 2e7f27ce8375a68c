/*
 * Opens the market page for one package and reports the outcome under "gotoMarket", using the
 * owning bridge's shared result fields.
 */
package com.ralradex.paysdk.webviews.js2;

import org.json.JSONObject;

import com.ralradex.common.helper.MarketUtil;

final class GotoMarketRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	GotoMarketRunnable(Base_Webview_Js_Interface jsInterface, String pkgName)
	{
		this.jsInterface = jsInterface;
		this.pkgName = pkgName;
	}

	@Override
	public final void run()
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("pkgname", this.pkgName);
			// Status is the int MarketUtil returns, passed through unchanged. An exception gives
			// status 1 instead.
			int ease = MarketUtil.openMarket(this.jsInterface.mAppContext, pkgName, "com.android.vending", false);
			this.jsInterface.mStatus = ease;
			// Lets subclasses react once the market screen is opened; the base hook is empty.
			jsInterface.callbackOverrideEnterAnim();
			this.jsInterface.mMessage = "";
		}
		catch (Exception e)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = e.toString();
		}
		this.jsInterface.returnJs("gotoMarket", this.jsInterface.toResult(request));
	}
}
