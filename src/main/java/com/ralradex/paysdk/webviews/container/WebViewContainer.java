package com.ralradex.paysdk.webviews.container;

import com.air.web.page.WebPageInterface;

/**
 * A screen that holds a web page: its title, what it loads, and how it closes. The page's JS
 * interface is built with it and acts on the page through it.
 */
public interface WebViewContainer {

	WebPageInterface getWebPage();

	void setCancelable(boolean cancelable);

	void setWebTitle(String title);

	void loadUrl(String url);

	void close();

	boolean cancleAble();
}
