/*
 * Drives a payment WebView. It passes page start, finish and error events to a PageEventListener,
 * cancels loads on SSL errors, and attaches common request headers built by WebViewUtil.
 * getHeaders builds those headers lazily and both request hooks share them, but a URL gets headers
 * only when WebViewUtil says it needs them. shouldInterceptRequest fetches marked Ajax URLs itself
 * and replays marked page URLs with the headers. shouldOverrideUrlLoading sends non-http links to
 * other activities and reloads http links itself so the headers can be added.
 */
package com.ralradex.paysdk.webviews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralradex.common.helper.IntentResolver;
import com.ralradex.paysdk.http.client.HttpRequestBuilder;
import com.ralradex.paysdk.webviews.listener.PageEventListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class PayWebViewClient extends WebViewClient {

    /**
     * 请求的头信息
     */
    private Map headers = null;

    /**
     * 事件监听器
     */
    private PageEventListener listener;

    /**
     * 构造函数
     *
     * @param listener 监听器
     */
    public PayWebViewClient(final PageEventListener listener) {
        this.listener = listener;
    }

    /**
     * Get a map of headers that should to attach to request url
     */
    public Map getHeaders(final String url) {
        // Returns null for URLs that need no headers, and callers treat null as "leave the request
        // alone".
        if (WebViewUtil.isHeaderRequired(url)) {
            if (headers == null || headers.size() == 0) {
                headers = WebViewUtil.buildHeaders(listener.getContext());
            }
            return headers;
        }
        return null;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // Listener errors are caught and printed so the superclass call below still runs; the
        // other two page callbacks guard the listener the same way.
        try {
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        try {
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description,
                                final String failingUrl) {
        try {
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Cancelling refuses the page load, and the listener is not told about SSL errors.
     */
    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        //遇到SSL错误时取消加载
        handler.cancel();
    }

    /**
     * Returning null lets the WebView fetch the URL itself, which happens for every URL that needs
     * no headers or carries neither marker.
     */
    @Override
    @SuppressLint("NewApi")
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        if (getHeaders(url) == null) {
            return null;
        }
        /**
         * 增加对Ajax请求的支持,为请求附加头信息
         */
        if (url.contains("requestisajax=1")) {
            //写回响应给WebView
            WebResourceResponse response = null;

            //打开连接
            InputStream in = null;
            // Fetches the Ajax URL with the headers and caching off, then returns it as JSON. Any
            // exception leaves in null, so null is returned and the WebView loads the URL without
            // the headers.
            try {
                final Map headers = getHeaders(url);

                //build headers
                final List<Header> values = new ArrayList<Header>();

                for (final Object o : headers.entrySet()) {
                    final Map.Entry entry = (Map.Entry) o;
                    final Header header = new BasicHeader((String) entry.getKey(), (String) entry.getValue());
                    values.add(header);
                }

                final HttpRequestBuilder builder = HttpRequestBuilder.create(view.getContext(), url);
                in = builder.headers(values)
                        .setCacheable(false)
                        .setSecure(false)
                        .openStream(false);
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (in != null) {
                response = new WebResourceResponse("application/json", "utf-8", in);
            }

            return response;

        } else if (url.contains("forcecommonheader=1")) {
            //如果含有特殊的标示，强制在header里面添加common头信息
            final String cleanUrl = url.replaceAll("forcecommonheader=1", "");
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(cleanUrl, getHeaders(cleanUrl));
                }
            });
            // The load above, with the headers, takes the place of this request.
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
        }

        return null;
    }

    @SuppressLint("NewApi")
    @Override
    //scheme处理
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        boolean schemeHandled = false;

        // Lower-casing lets "HTTP:" and "https:" links fall through to the http path, and every
        // other scheme is treated as an app link.
        if ((url != null) && !url.toLowerCase().startsWith("http")) {
            // A URL containing "scheme=wdj" is marked handled, so it is dropped without starting
            // any activity.
            if (url.contains("scheme=wdj")) {
                schemeHandled = true;
            }

            if (url.startsWith("games:")) {
                try {
                    final List<Intent> intents = IntentResolver.resolveIntents(listener.getContext(), url);
                    final String packageName = listener.getContext().getPackageName();
                    // Only the first resolved intent is used, and only when it belongs to this
                    // app's own package. Resolve errors are swallowed, and the link then falls to
                    // the generic view intent.
                    if (intents.size() > 0 && packageName.equalsIgnoreCase(intents.get(0).getComponent().getPackageName())) {
                        final Intent intent = intents.get(0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        listener.getContext().startActivity(intent);
                        schemeHandled = true;
                    }
                } catch (Exception e) {
                }
            }
            if (url.startsWith("market:")) {
                try {
                    final List<Intent> intents = IntentResolver.resolveIntents(listener.getContext(), url);
                    if (intents.size() > 0) {
                        for (final Intent intent : intents) {
                            // Starts the first resolved intent whose package name contains the
                            // store package string, and stops there.
                            if (intent.getComponent().getPackageName().contains("com.android.vending")) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                listener.getContext().startActivity(intent);
                                schemeHandled = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Any non-http link not yet handled is offered to the system as ACTION_VIEW. It is
            // marked handled even if no activity accepts it, so the WebView never tries to load
            // it.
            if (!schemeHandled) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    listener.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //不要无止境的向下处理
                schemeHandled = true;
            }
        }

        if (!schemeHandled) {
            final Map headers = getHeaders(url);

            // loadUrl with a header map exists from API level 8, hence the version check.
            if (headers != null && headers.size() > 0 && WebViewUtil.getSdkVersion() >= 8
                    && (url != null && url.startsWith("http"))) {
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
        }

        // Returning true means the WebView never loads a URL on its own. http links are reloaded
        // above through loadUrl so the headers can be attached.
        return true;
    }
}
