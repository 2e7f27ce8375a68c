package com.ralradex.paysdk.http.client;

/**
 * Gets the body that a request fetched in the background.
 */
public interface ResponseListener {

	void onResponse(String response);
}
