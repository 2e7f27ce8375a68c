package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Puts a launcher shortcut to a package on the home screen, with the icon downloaded from src.
 * Runs on its own thread because of the download.
 */
final class AddShortcutRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String name;
	final String pkgName;
	final String src;

	AddShortcutRunnable(Base_Webview_Js_Interface paramJsInterface, String name, String packageName, String src)
	{
		this.jsInterface = paramJsInterface;
		this.name = name;
		this.pkgName = packageName;
		this.src = src;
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
				Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.name);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
				shortcut.putExtra("duplicate", false);
				Bitmap icon = loadIcon(this.src);
				if (icon != null)
				{
					shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
				}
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
		this.jsInterface.returnJs("addShortcut", this.jsInterface.toResult(localJSONObject));
	}

	private static Bitmap loadIcon(String src)
	{
		if (src == null || src.length() == 0)
		{
			return null;
		}
		InputStream in = null;
		try
		{
			in = new URL(src).openStream();
			return BitmapFactory.decodeStream(in);
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
