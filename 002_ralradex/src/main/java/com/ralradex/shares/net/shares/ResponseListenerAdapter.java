package com.ralradex.shares.net.shares;

import com.ralradex.paysdk.http.HttpRequester;

/**
 * Passes an HttpRequester outcome on to a ResponseListener.
 */
public final class ResponseListenerAdapter implements HttpRequester.Callback {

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
