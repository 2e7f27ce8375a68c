/*
 * Stand-in for the Facebook SDK 3.x Graph response (com.facebook): carries the request's error, if
 * any.
 */
package com.facebook;

public class Response {

	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
