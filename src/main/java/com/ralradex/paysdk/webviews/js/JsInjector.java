/*
 * Maps a normalized page URL to the address of a script and hands that address to JsLoader, which
 * fetches the script and runs it in the WebView. One instance, created on the first getInstance
 * call, holds the table.
 */
package com.ralradex.paysdk.webviews.js;

import android.content.Context;
import android.webkit.WebView;

import com.ralradex.paysdk.http.client.UrlKeyUtil;

import java.util.Hashtable;

public final class JsInjector {

    private static JsInjector instance;

    private Hashtable codes = new Hashtable();

    /**
     * 获得单体对象
     */
    public static JsInjector getInstance() {
        if (instance == null)
            instance = new JsInjector();
        return instance;
    }

    /**
     * 注入Js
     */
    public void injectJs(final Context ctx, final WebView view, final String currentUrl) {
        // All three arguments are required, and a null in any of them makes the call do nothing.
        if (ctx == null || view == null || currentUrl == null)
            return;

        try {

            if (this.codes == null) {
                this.codes = new Hashtable();
            }
            //规范化URL
            final String key = UrlKeyUtil.getKey(currentUrl.trim());
            //持有URL对应的Js Code
            final String jsUrl = (String) this.codes.get(key);
            // Only the single matching script address is loaded, and it is loaded with the
            // application context rather than the caller's.
            if (jsUrl != null) {
                //发现和URL匹配的Js，此处不考虑多个JS的情况，所以只针对一个Js参与加载
                JsLoader.loadJs(ctx.getApplicationContext(), view, jsUrl);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
