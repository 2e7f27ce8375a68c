package com.ralradex.paysdk.webviews.container;

/**
 * A screen that holds a web page: its title, what it loads, and how it closes.
 */
public interface WebViewContainer extends com.ralradex.paysdk.webviews.handler.WebViewContainer {

	void setCancelable(boolean cancelable);

	void setWebTitle(String title);

	void loadUrl(String url);

	void close();

	boolean cancleAble();
}
