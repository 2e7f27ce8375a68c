/*
 * Looks up a JavaScript snippet by a normalized form of the page URL and runs it in a WebView as a
 * "javascript:" URL. One shared instance, created on the first getInstance call, holds the table
 * from URL key to code.
 */
package com.ralradex.paysdk.webviews.js;

import android.webkit.WebView;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.http.client.UrlKeyUtil;

import java.util.Hashtable;

public final class JsCodeCache {


    private static JsCodeCache instance;

    private Hashtable codes = new Hashtable();

    /**
     * 获得单例对象
     */
    public static JsCodeCache getInstance() {
        if (instance == null)
            instance = new JsCodeCache();
        return instance;
    }

    /**
     * 加载当前URL对应的Js
     */
    public void loadJsForCurrentUrl(final WebView view, final String currentUrl) {
        if (view == null || currentUrl == null)
            return;
            try {
                // If the table is null it is recreated, and this call runs nothing.
                if (this.codes == null) {
                    this.codes = new Hashtable();
                } else {
                    LogUtil.d(String.format("loadJsForCurrentUrl:[%s]", currentUrl));

                    //规范化URL
                    final String key = UrlKeyUtil.getKey(currentUrl.trim());
                    //持有URL对应的Js Code
                    final String code = (String) this.codes.get(key);
                    // Nothing runs when no entry matches the normalized key; lookup or load errors
                    // are caught and printed below.
                    if (code != null) {
                        view.loadUrl("javascript:" + code);
                        LogUtil.d(String.format("loadJsForCurrentUrl:[%s],Found Js Code", currentUrl));
                    } else {
                        //未发现Js Code
                        LogUtil.d(String.format("loadJsForCurrentUrl:[%s],js Not Found", currentUrl));
                    }

                }
            } catch (final Throwable th) {
                th.printStackTrace();
            }

    }
}
