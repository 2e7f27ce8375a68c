package com.ralradex.paysdk;

import com.facebook.Session;
import com.facebook.SessionState;
import com.ralradex.paysdk.auth.FacebookSession;
import com.ralradex.paysdk.auth.FacebookUserInfoListener;

/**
 * Facebook login from the login window: once the session opens, asks for the user and logs in to
 * the SDK with the user's id and token (account type 2).
 */
final class FacebookSessionCallback implements Session.StatusCallback, FacebookUserInfoListener {

	private final JodoLoginActivity activity;

	FacebookSessionCallback(JodoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (exception != null) {
			activity.oauthPreLoginFailed(exception.getMessage());
		} else if (state == SessionState.OPENED) {
			// Only on opening: a later token update of the same session is no new login.
			FacebookSession.requestUserInfo(this);
		}
	}

	@Override
	public void onUserInfo(String id, String name, String accessToken, int expires) {
		activity.oauthLogin(2, id, accessToken, expires);
	}

	@Override
	public void onFailed(String message) {
		activity.oauthPreLoginFailed(message != null ? message : activity.getStringByName("jodoplay_get_fackbook_account_message_failed"));
	}
}
