package com.ralradex.paysdk.webviews.js2;

/**
 * Hands a result of ExecuteScriptJsInterface to its page, a moment after it was asked to.
 */
final class ReturnJsRunnable implements Runnable
{

	final ExecuteScriptJsInterface jsInterface;
	final String method;
	final String result;

	ReturnJsRunnable(ExecuteScriptJsInterface jsInterface, String method, String result)
	{
		this.jsInterface = jsInterface;
		this.method = method;
		this.result = result;
	}

	@Override
	public final void run()
	{
		this.jsInterface.deliverJs(this.method, this.result);
	}
}
