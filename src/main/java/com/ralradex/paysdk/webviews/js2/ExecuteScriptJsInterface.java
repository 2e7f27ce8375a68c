/*
 * Bridge variant that delays every result to the page. returnJs posts a ReturnJsRunnable with a
 * 100 ms delay. That runnable delivers through deliverJs, which calls the inherited returnJs, so
 * delivery does not loop back into the delay.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.webviews.container.WebViewContainer;

public class ExecuteScriptJsInterface extends Base_Webview_Js_Interface
{

	public ExecuteScriptJsInterface(Context context, WebViewContainer webViewHandler)
	{
		super(context, webViewHandler);
	}

	@JavascriptInterface
	public void helloWorld()
	{
		LogUtil.e("++++++++++++++hello world");
	}

	@Override
	public void returnJs(String method, String result)
	{
		TaskRunner.post(new ReturnJsRunnable(this, method, result), 100L);
	}

	/**
	 * Hands the result to the page as JsBridge does; ReturnJsRunnable's way past the override.
	 */
	final void deliverJs(String method, String result)
	{
		super.returnJs(method, result);
	}

}
