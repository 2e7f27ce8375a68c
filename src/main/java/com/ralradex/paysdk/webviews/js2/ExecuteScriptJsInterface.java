package com.ralradex.paysdk.webviews.js2;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.webviews.container.WebViewContainer;

public class ExecuteScriptJsInterface extends Base_Webview_Js_Interface
{

	public ExecuteScriptJsInterface(Context paramApplicationContext, WebViewContainer webViewHandler)
	{
		super(paramApplicationContext, webViewHandler);
	}

	@JavascriptInterface
	public void helloWorld()
	{
		LogUtil.e("++++++++++++++hello world");
	}

	@Override
	public void returnJs(String paramString1, String paramString2)
	{
		TaskRunner.post(new ReturnJsRunnable(this, paramString1, paramString2), 100L);
	}

	/**
	 * Hands the result to the page as JsBridge does; ReturnJsRunnable's way past the override.
	 */
	final void deliverJs(String paramString1, String paramString2)
	{
		super.returnJs(paramString1, paramString2);
	}

}
