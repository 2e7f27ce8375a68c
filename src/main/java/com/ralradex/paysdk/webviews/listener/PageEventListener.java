/*
 * Callbacks that mirror WebViewClient's page start, page finish and error events, plus getContext
 * for the context of the page being served.
 */
package com.ralradex.paysdk.webviews.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What PayWebViewClient tells the page it serves.
 */
public interface PageEventListener {

    Context getContext();

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    /**
     * errorCode, description and failingUrl follow the older WebViewClient onReceivedError
     * signature.
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
