/*
 * Reuses AddShortcutRunnable.send with an UNINSTALL_SHORTCUT intent. The same name and launch
 * intent identify the shortcut, and the answer goes out as removeShortcut.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

/**
 * Takes away the launcher shortcut addShortcut put up for a package.
 */
final class RemoveShortcutRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String name;
	final String pkgName;

	RemoveShortcutRunnable(Base_Webview_Js_Interface jsInterface, String name, String packageName)
	{
		this.jsInterface = jsInterface;
		this.name = name;
		this.pkgName = packageName;
	}

	@Override
	public final void run()
	{
		// No icon and no duplicate extra are put on this intent.
		AddShortcutRunnable.send(this.jsInterface, this.name, this.pkgName,
				new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT"), "removeShortcut");
	}
}
