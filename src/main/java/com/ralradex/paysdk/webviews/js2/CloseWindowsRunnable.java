/*
 * Asks the page's container to close for the closeWindows call; no answer goes back to the page.
 */
package com.ralradex.paysdk.webviews.js2;

final class CloseWindowsRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	CloseWindowsRunnable(Base_Webview_Js_Interface jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public final void run()
	{
		this.jsInterface.mWebViewHandler.close();
	}
}
