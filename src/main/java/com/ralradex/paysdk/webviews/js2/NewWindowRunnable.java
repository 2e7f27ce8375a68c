/*
 * Starts a separate web activity for the URL instead of replacing the current page.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.Intent;

import com.ralradex.paysdk.JodoWebviewActivity;

/**
 * Opens url in a new web window; flag becomes the window's flags (glc_kf).
 */
final class NewWindowRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String url;
	final int flag;

	NewWindowRunnable(Base_Webview_Js_Interface jsInterface, String url, int flag)
	{
		this.jsInterface = jsInterface;
		this.url = url;
		this.flag = flag;
	}

	@Override
	public final void run()
	{
		Intent intent = JodoWebviewActivity.buildIntent(this.jsInterface.mAppContext, this.url);
		// The page's flag travels as the int extra glc_kf. The calling page gets no answer.
		intent.putExtra("glc_kf", this.flag);
		this.jsInterface.mAppContext.startActivity(intent);
	}
}
