package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

/**
 * Brings the task of a package back in front: starting its launch intent again resumes the task
 * it already has.
 */
final class BringToFrontRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	BringToFrontRunnable(Base_Webview_Js_Interface jsInterface, String pkgName)
	{
		this.jsInterface = jsInterface;
		this.pkgName = pkgName;
	}

	@Override
	public final void run()
	{
		StartAppRunnable.start(this.jsInterface, this.pkgName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, "bringToFront");
	}
}
