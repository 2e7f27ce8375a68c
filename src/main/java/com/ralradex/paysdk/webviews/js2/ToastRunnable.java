/*
 * Shows the page's message as a short toast using the app context. Toast must be shown from a
 * thread with a Looper, such as the main thread. No answer is sent.
 */
package com.ralradex.paysdk.webviews.js2;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String message;

	ToastRunnable(Base_Webview_Js_Interface jsInterface, String message)
	{
		this.jsInterface = jsInterface;
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.jsInterface.mAppContext, this.message, Toast.LENGTH_SHORT).show();
	}
}
