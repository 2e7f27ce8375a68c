/*
 * Login result callback: a status code, a user id and a session token.
 */
package com.ralradex.paysdk.interfaces;

public interface LoginCallbackListener {

	void onLoginCallback(int code, String uid, String sessionToken);
}
