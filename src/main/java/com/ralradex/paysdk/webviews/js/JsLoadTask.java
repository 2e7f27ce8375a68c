package com.ralradex.paysdk.webviews.js;

import android.webkit.WebView;

/**
 * Runs downloaded Js in the page, on the main thread where it is posted.
 */
final class JsLoadTask implements Runnable {

    final WebView view;

    final String js;

    JsLoadTask(final WebView view, final String js) {
        this.view = view;
        this.js = js;
    }

    @Override
    public void run() {
        if (this.view != null) {
            this.view.loadUrl("javascript:" + this.js);
        }
    }
}
