/*
 * Fetches a script from a URL with caching on and runs its body in a WebView as a "javascript:"
 * URL on the main thread. The body read at once is also handed to a JsLoadCallback registered on
 * the same builder, which runs a response only when that body was blank.
 */
package com.ralradex.paysdk.webviews.js;

import android.content.Context;
import android.webkit.WebView;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.http.client.HttpRequestBuilder;

/**
 * 加载Js
 */
public final class JsLoader {


    /**
     * 加载来自于JsUrl的Js内容
     */
    public static void loadJs(final Context ctx, final WebView view, final String jsUrl) {
        if (ctx == null || jsUrl == null)
            return;
        try {
            //是否支持缓存
            final HttpRequestBuilder builder = HttpRequestBuilder.create(ctx, jsUrl)
                    .setCacheable(true)
                    .setSecure(true);
            final String jsBody = builder.readBody();
            builder.setResponseListener(new JsLoadCallback(jsBody, view));
            // A blank body runs nothing here. WebView calls must happen on the main thread, so a
            // caller on another thread posts a JsLoadTask with the view and body instead.
            if (!StringUtil.isBlank(jsBody)) {
                //保证在主线程中执行
                if (TaskRunner.isMainThread()) {
                    // The null view check guards only this main-thread branch.
                    if (view != null)
                        view.loadUrl("javascript:" + jsBody);
                } else {
                    TaskRunner.post(new JsLoadTask(view,jsBody));
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
    }
}
