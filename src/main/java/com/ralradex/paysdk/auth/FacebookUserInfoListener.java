package com.ralradex.paysdk.auth;

/**
 * Hears the Facebook user of the open session, as FacebookSession.requestUserInfo gets it.
 */
public interface FacebookUserInfoListener {

    /**
     * expires is the access token's expiry in seconds since the epoch.
     */
    void onUserInfo(String id, String name, String accessToken, int expires);

    void onFailed(String message);
}
