/*
 * Builds one WebView with JavaScript and DOM storage on, binds an optional JS object to it, and
 * wraps it with a centred loading indicator. PayWebViewClient is given this page. Its
 * PageEventListener methods show the indicator when a page starts and hide it on finish or error;
 * on finish they also pass the title to the container and run the configured JavaScript.
 * currentUrl is set both by loadUrl and by onPageStarted, so getUrl answers without asking the
 * WebView.
 */
package com.ralradex.paysdk.webviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.air.web.page.WebPageInterface;
import com.air.webview.js.JsBridge;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.paysdk.webviews.js.JsCodeCache;
import com.ralradex.paysdk.webviews.js.JsInjector;
import com.ralradex.paysdk.webviews.js2.Js_Interface;
import com.ralradex.paysdk.webviews.listener.PageEventListener;

import java.util.Map;

/**
 * One web page of the SDK: a WebView served by PayWebViewClient, with the page's JS object bound
 * to it and a loading indicator over it.
 */
public final class WebPage implements WebPageInterface, PageEventListener {

    /**
     * Name under which pages reach the JS object.
     */
    public static final String JS_OBJECT_NAME = "JodoPlaySDK";

    private final Context context;

    /**
     * May be null; when set, it receives the title of each finished page.
     */
    private final WebViewContainer container;

    /**
     * Script run on every finished page before the function call below; blank means none.
     */
    private final String beforeLoadJs;

    /**
     * Name of a page function called with no arguments after each load; for example, "init"
     * becomes javascript:init().
     */
    private final String beforeLoadFunc;

    private final WebView webView;

    private final PayWebViewClient client;

    /**
     * Built on the first getView call; until then loadingView is also null.
     */
    private FrameLayout rootView;

    private ProgressBar loadingView;

    /**
     * Set on every load, so the JS thread can read it without touching the WebView.
     */
    private volatile String currentUrl;

    /**
     * Wide view port with overview mode makes the page fit the screen width on load.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebPage(final Context context, final Js_Interface jsInterface, final int flags, final WebViewContainer container,
                   final String beforeLoadJs, final String beforeLoadFunc, final int pageType, final boolean showBg) {
        this.context = context;
        this.container = container;
        this.beforeLoadJs = beforeLoadJs;
        this.beforeLoadFunc = beforeLoadFunc;

        this.webView = new WebView(context);
        final WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.client = new PayWebViewClient(this);
        this.webView.setWebViewClient(this.client);
        if (jsInterface != null) {
            this.webView.addJavascriptInterface(jsInterface, JS_OBJECT_NAME);
            // A JsBridge is also handed the WebView it is bound to.
            if (jsInterface instanceof JsBridge) {
                ((JsBridge) jsInterface).setWebView(this.webView);
            }
        }
    }

    /**
     * The WebView with the loading indicator over it.
     */
    public View getView() {
        if (this.rootView == null) {
            this.rootView = new FrameLayout(this.context);
            this.rootView.addView(this.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.loadingView = new ProgressBar(this.context);
            this.loadingView.setVisibility(View.GONE);
            this.rootView.addView(this.loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return this.rootView;
    }

    /**
     * The bare WebView, for a container that places it itself (then without the indicator).
     */
    public View getWebView() {
        return this.webView;
    }

    public void loadUrl(final String url) {
        if (url == null) {
            return;
        }
        // Set before loading so getUrl answers at once; onPageStarted later replaces it with the
        // url the page reports when it starts.
        this.currentUrl = url;
        // Headers come from the client for each url; a null or empty map falls back to the plain
        // load.
        final Map headers = this.client.getHeaders(url);
        if (headers != null && headers.size() > 0) {
            this.webView.loadUrl(url, headers);
        } else {
            this.webView.loadUrl(url);
        }
    }

    /**
     * Goes one page back when there is one.
     *
     * @return true when it went back
     */
    public boolean goBack() {
        // Returns false when there is no history, so the caller can handle the back press itself.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    public boolean goForward() {
        if (this.webView.canGoForward()) {
            this.webView.goForward();
            return true;
        }
        return false;
    }

    public void onResume() {
        this.webView.onResume();
    }

    @Override
    public String getUrl() {
        return this.currentUrl;
    }

    @Override
    public void setLoadingVisible(final boolean visible) {
        // Posted to the WebView so it can be called off the main thread; loadingView is null until
        // getView runs, hence the check.
        this.webView.post(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        this.currentUrl = url;
        setLoadingVisible(true);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        setLoadingVisible(false);
        // The container is optional, and getTitle can be null when the page has no title.
        if (this.container != null && view.getTitle() != null) {
            this.container.setWebTitle(view.getTitle());
        }
        // The screen's own code first, then its function, then the code kept for this url.
        if (!StringUtil.isBlank(this.beforeLoadJs)) {
            // Runs through a javascript: url, so it executes in the page that just finished.
            view.loadUrl("javascript:" + this.beforeLoadJs);
        }
        if (!StringUtil.isBlank(this.beforeLoadFunc)) {
            view.loadUrl("javascript:" + this.beforeLoadFunc + "()");
        }
        JsCodeCache.getInstance().loadJsForCurrentUrl(view, url);
        JsInjector.getInstance().injectJs(this.context, view, url);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        LogUtil.e("WebPage error " + errorCode + " " + description + " at " + failingUrl);
        // Hidden here too, so a failed load does not leave the indicator showing.
        setLoadingVisible(false);
    }
}
