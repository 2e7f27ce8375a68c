package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

import org.json.JSONObject;

final class StartAppRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	StartAppRunnable(Base_Webview_Js_Interface paramJsInterface, String paramString)
	{
		this.jsInterface = paramJsInterface;
		this.pkgName = paramString;
	}

	@Override
	public final void run()
	{
		JSONObject localJSONObject = new JSONObject();
		try
		{
			localJSONObject.put("pkgname", this.pkgName);
			Intent intent = this.jsInterface.mAppContext.getPackageManager().getLaunchIntentForPackage(this.pkgName);
			if (intent == null)
			{
				this.jsInterface.mStatus = 1;
				this.jsInterface.mMessage = "app not installed";
			}
			else
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.jsInterface.mAppContext.startActivity(intent);
				this.jsInterface.mStatus = 0;
				this.jsInterface.mMessage = "";
			}
		}
		catch (Exception localException)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = localException.toString();
		}
		this.jsInterface.returnJs("startApp", this.jsInterface.toResult(localJSONObject));
	}
}
