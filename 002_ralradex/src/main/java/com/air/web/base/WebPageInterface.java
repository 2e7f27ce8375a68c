package com.air.web.base;

/**
 * A web page as its JS interface sees it.
 */
public interface WebPageInterface {

	String getUrl();

	void setLoadingVisible(boolean visible);
}
