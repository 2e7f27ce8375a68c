/*
 * Turns the page's int flag into the container's cancelable setting, e.g. 2 gives true and 0 gives
 * false. No answer is sent.
 */
package com.ralradex.paysdk.webviews.js2;

final class SetCancelableRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final int flag;

	SetCancelableRunnable(Base_Webview_Js_Interface jsInterface, int flag)
	{
		this.jsInterface = jsInterface;
		this.flag = flag;
	}

	@Override
	public final void run()
	{
		this.jsInterface.mWebViewHandler.setCancelable(this.flag != 0);
	}
}
