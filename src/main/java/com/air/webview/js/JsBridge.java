package com.air.webview.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The base of a JS interface object: hands results back to its page. The page that adds the
 * object to its WebView binds that WebView with setWebView.
 */
public abstract class JsBridge {

	private WebView webView;

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	/**
	 * Calls the page's function named method with result as a JS string, on the main thread;
	 * nothing when the page has no such function.
	 */
	public void returnJs(final String method, final String result) {
		final WebView view = webView;
		final String script = "javascript:if(typeof " + method + "=='function'){" + method + "("
				+ JSONObject.quote(result) + ");}";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				view.loadUrl(script);
			}
		});
	}
}
