package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Takes away the launcher shortcut addShortcut put up for a package.
 */
final class RemoveShortcutRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String name;
	final String pkgName;

	RemoveShortcutRunnable(Base_Webview_Js_Interface paramJsInterface, String name, String packageName)
	{
		this.jsInterface = paramJsInterface;
		this.name = name;
		this.pkgName = packageName;
	}

	@Override
	public final void run()
	{
		JSONObject localJSONObject = new JSONObject();
		try
		{
			localJSONObject.put("name", this.name);
			localJSONObject.put("pkgname", this.pkgName);
			Intent launch = this.jsInterface.mAppContext.getPackageManager().getLaunchIntentForPackage(this.pkgName);
			if (launch == null)
			{
				this.jsInterface.mStatus = 1;
				this.jsInterface.mMessage = "app not installed";
			}
			else
			{
				Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.name);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
				this.jsInterface.mAppContext.sendBroadcast(shortcut);
				this.jsInterface.mStatus = 0;
				this.jsInterface.mMessage = "";
			}
		}
		catch (Exception localException)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = localException.toString();
		}
		this.jsInterface.returnJs("removeShortcut", this.jsInterface.toResult(localJSONObject));
	}
}
