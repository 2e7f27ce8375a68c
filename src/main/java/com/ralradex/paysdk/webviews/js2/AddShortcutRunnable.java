/*
 * Builds the launcher shortcut intent, adds the downloaded icon when there is one, and hands it to
 * send. RemoveShortcutRunnable also uses send, with an UNINSTALL_SHORTCUT intent and its own
 * method name. Every outcome is reported to the page through the shared jsInterface status fields
 * and returnJs.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralradex.common.helper.IntentResolver;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.common.util.StringUtil;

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

	AddShortcutRunnable(Base_Webview_Js_Interface jsInterface, String name, String packageName, String src)
	{
		this.jsInterface = jsInterface;
		this.name = name;
		this.pkgName = packageName;
		this.src = src;
	}

	@Override
	public final void run()
	{
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// duplicate set to false asks the launcher not to add a second shortcut under the same
		// name.
		shortcut.putExtra("duplicate", false);
		Bitmap icon = loadIcon(this.src);
		// When there is no icon, or loading it failed, the extra is left out and the shortcut is
		// still sent.
		if (icon != null)
		{
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		}
		send(this.jsInterface, this.name, this.pkgName, shortcut, "addShortcut");
	}

	/**
	 * Sends the launcher the shortcut to the package's launch intent under name, and answers the
	 * page's method.
	 */
	static void send(Base_Webview_Js_Interface jsInterface, String name, String pkgName, Intent shortcut, String method)
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("name", name);
			request.put("pkgname", pkgName);
			Intent launch = IntentResolver.getLaunchIntent(jsInterface.mAppContext, pkgName);
			// The package has no launch intent (for example, it is not installed), so nothing is
			// broadcast and the page gets status 1.
			if (launch == null)
			{
				jsInterface.mStatus = 1;
				jsInterface.mMessage = "app not installed";
			}
			else
			{
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
				jsInterface.mAppContext.sendBroadcast(shortcut);
				jsInterface.mStatus = 0;
				jsInterface.mMessage = "";
			}
		}
		catch (Exception e)
		{
			jsInterface.mStatus = 1;
			jsInterface.mMessage = e.toString();
		}
		// Runs on every path, the exception path included, so the page gets one answer echoing
		// name and pkgname.
		jsInterface.returnJs(method, jsInterface.toResult(request));
	}

	private static Bitmap loadIcon(String src)
	{
		if (StringUtil.isEmpty(src))
		{
			return null;
		}
		try
		{
			// An empty src returns null earlier. A bad URL, a network error or undecodable data
			// also ends in null, and decodeByteArray itself returns null for bytes it cannot
			// decode.
			byte[] image = FileUtil.readAll(new URL(src).openStream());
			return BitmapFactory.decodeByteArray(image, 0, image.length);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
