package com.ralradex.paysdk.auth;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Hands the Graph "me" answer on to a FacebookUserInfoListener, with the session's token.
 */
final class MeRequestCallback implements Request.GraphUserCallback {

    private final FacebookUserInfoListener listener;
    private final Session session;

    MeRequestCallback(FacebookUserInfoListener listener, Session session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null && response.getError() == null) {
            // seconds, as OauthLogin compares the expiry with the time
            int expires = (int) (session.getExpirationDate().getTime() / 1000L);
            listener.onUserInfo(user.getId(), user.getName(), session.getAccessToken(), expires);
        } else {
            listener.onFailed(response.getError() == null ? null : response.getError().getErrorMessage());
        }
    }
}
