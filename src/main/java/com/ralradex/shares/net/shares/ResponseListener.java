package com.ralradex.shares.net.shares;

/**
 * The outcome of a request to the shares service.
 */
public interface ResponseListener {

	void onSuccess(String response);

	void onFailure(Throwable e);
}
