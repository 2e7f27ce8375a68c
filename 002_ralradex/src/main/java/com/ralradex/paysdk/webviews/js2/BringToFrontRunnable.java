package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Brings the task of a package back in front: starting its launch intent again resumes the task
 * it already has.
 */
final class BringToFrontRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	BringToFrontRunnable(Base_Webview_Js_Interface paramJsInterface, String paramString)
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
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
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
		this.jsInterface.returnJs("bringToFront", this.jsInterface.toResult(localJSONObject));
	}
}
