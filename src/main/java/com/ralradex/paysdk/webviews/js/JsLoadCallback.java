/*
 * Response listener that runs a downloaded script in a WebView, but only when the body JsLoader
 * already had was blank.
 */
package com.ralradex.paysdk.webviews.js;

import android.webkit.WebView;

import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.http.client.ResponseListener;

final class JsLoadCallback implements ResponseListener {

    final String js;

    final WebView view;

    /**
     * 构造函数
     */
    JsLoadCallback( final String js, final WebView view ) {
        this.js = js;
        this.view = view;
    }

    @Override
    public void onResponse(final String response) {
        // Runs the response only when the stored js is blank, the response is non-empty and a view
        // is present, so a body JsLoader has already run is not run again here.
        if (StringUtil.isBlank(this.js) && response != null && response.length() > 0 && this.view != null)
        {
            //拼装Js加载命令
            final String loadJs = "javascript:"+response;
            this.view.loadUrl(loadJs);
        }
    }
}
