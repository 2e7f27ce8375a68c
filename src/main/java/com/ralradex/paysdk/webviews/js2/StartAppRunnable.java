/*
 * Launches an installed package for the page's startApp call. start is shared with
 * BringToFrontRunnable, which adds FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and answers bringToFront.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

import com.ralradex.common.helper.IntentResolver;

import org.json.JSONObject;

final class StartAppRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	StartAppRunnable(Base_Webview_Js_Interface jsInterface, String pkgName)
	{
		this.jsInterface = jsInterface;
		this.pkgName = pkgName;
	}

	@Override
	public final void run()
	{
		// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
		start(this.jsInterface, this.pkgName, Intent.FLAG_ACTIVITY_NEW_TASK, "startApp");
	}

	/**
	 * Starts the launch intent of a package with these flags and answers the page's method.
	 */
	static void start(Base_Webview_Js_Interface jsInterface, String pkgName, int flags, String method)
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("pkgname", pkgName);
			Intent intent = IntentResolver.getLaunchIntent(jsInterface.mAppContext, pkgName);
			// No launch intent gives status 1 with "app not installed". A failing startActivity
			// lands in the catch, with the exception text as the message.
			if (intent == null)
			{
				jsInterface.mStatus = 1;
				jsInterface.mMessage = "app not installed";
			}
			else
			{
				// addFlags ORs the given flags into those the launch intent already carries.
				intent.addFlags(flags);
				jsInterface.mAppContext.startActivity(intent);
				jsInterface.mStatus = 0;
				jsInterface.mMessage = "";
			}
		}
		catch (Exception e)
		{
			jsInterface.mStatus = 1;
			jsInterface.mMessage = e.toString();
		}
		jsInterface.returnJs(method, jsInterface.toResult(request));
	}
}
