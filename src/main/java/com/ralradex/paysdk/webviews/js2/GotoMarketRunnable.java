package com.ralradex.paysdk.webviews.js2;

import org.json.JSONObject;

import com.ralradex.common.helper.MarketUtil;

final class GotoMarketRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	GotoMarketRunnable(Base_Webview_Js_Interface base_Webview_Js_Interface, String paramString)
	{
		this.jsInterface = base_Webview_Js_Interface;
		this.pkgName = paramString;
	}

	@Override
	public final void run()
	{
		JSONObject localJSONObject2 = new JSONObject();
		try
		{
			localJSONObject2.put("pkgname", this.pkgName);
			int ease = MarketUtil.openMarket(this.jsInterface.mAppContext, pkgName, "com.android.vending", false);
			this.jsInterface.mStatus = ease;
			jsInterface.callbackOverrideEnterAnim();
			this.jsInterface.mMessage = "";
		}
		catch (Exception localException)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = localException.toString();
		}
		this.jsInterface.returnJs("gotoMarket", this.jsInterface.toResult(localJSONObject2));
	}
}
