/*
 * Forwards each success and failure unchanged to the ResponseListener given at construction,
 * adding no behaviour of its own.
 */
package com.ralradex.shares.net.shares;

/**
 * Passes a request's outcome on to a ResponseListener.
 */
public final class ResponseListenerAdapter implements ResponseListener {

	private final ResponseListener listener;

	public ResponseListenerAdapter(ResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		listener.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable e) {
		listener.onFailure(e);
	}
}
