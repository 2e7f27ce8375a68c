package com.ralradex.paysdk.webviews.handler;

import com.air.web.base.WebPageInterface;

/**
 * A screen that holds a web page, as the page's JS interface sees it.
 */
public interface WebViewContainer {

	WebPageInterface getWebPage();
}
