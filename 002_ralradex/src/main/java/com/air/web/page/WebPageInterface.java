package com.air.web.page;

/**
 * A web page of the SDK's own web screens.
 */
public interface WebPageInterface extends com.air.web.base.WebPageInterface {
}
