package com.air.web.page;

/**
 * A web page of the SDK's own web screens, as its screen and its JS interface see it.
 */
public interface WebPageInterface {

	String getUrl();

	void setLoadingVisible(boolean visible);
}
