/*
 * Runs three steps in order: the container closes, an Activity context is finished, then the
 * process is killed.
 */
package com.ralradex.paysdk.webviews.js2;

import android.app.Activity;
import android.os.Process;

/**
 * Closes the web window and the game with it.
 */
final class ExitAppRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	ExitAppRunnable(Base_Webview_Js_Interface jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public final void run()
	{
		this.jsInterface.mWebViewHandler.close();
		// Only an Activity can be finished; any other context goes straight to killing the
		// process.
		if (this.jsInterface.mAppContext instanceof Activity)
		{
			((Activity) this.jsInterface.mAppContext).finish();
		}
		Process.killProcess(Process.myPid());
	}
}
