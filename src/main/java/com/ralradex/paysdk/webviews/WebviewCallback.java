package com.ralradex.paysdk.webviews;

/**
 * Told when the web page it was opened with is done: SdkManager keeps the one of the page on
 * show and calls it from notifyWebView.
 */
public interface WebviewCallback {

    void onCallback();
}
