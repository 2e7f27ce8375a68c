/*
 * Carries out the page's goForward call through GoBackRunnable.go with back set to false.
 */
package com.ralradex.paysdk.webviews.js2;

final class GoForwardRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	GoForwardRunnable(Base_Webview_Js_Interface jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public final void run()
	{
		GoBackRunnable.go(this.jsInterface, false);
	}
}
