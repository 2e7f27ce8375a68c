/*
 * Wraps the Facebook SDK's active Session. Every entry point except requestUserInfo first makes
 * sure an active session exists, then opens it for reading, forwards activity results to it, or
 * closes it; requestUserInfo asks the open session for the user's id and name. The initialized
 * flag records that initSession has run, so later calls skip the check.
 */
package com.ralradex.paysdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.ralradex.common.util.LogUtil;

public final class FacebookSession {

    private static volatile boolean initialized = false;

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!initialized) {
            initSession(activity);
        }
        // The login flow's result must reach the active session here for openForRead or
        // openActiveSession to complete.
        Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void login(Activity activity, Session.StatusCallback callback) {
        if (!initialized) {
            initSession(activity);
        }
        Session session = Session.getActiveSession();
        // A session that is neither opened nor closed has not been used yet, so it is opened with
        // the profile, email and friends permissions; otherwise a new active session is opened
        // with the login UI allowed.
        if (!session.isOpened() && !session.isClosed()) {
            Session.OpenRequest request = new Session.OpenRequest(activity)
                    .setPermissions(new String[] { "public_profile", "email", "user_friends" }).setCallback(callback);
            session.openForRead(request);
        }
        else {
            Session.openActiveSession(activity, true, callback);
        }
    }

    /**
     * Errors are logged and swallowed, so logout never throws.
     */
    public static void logout(Context context) {
        try {
            Session session = Session.getActiveSession();
            if (session != null) {
                session.closeAndClearTokenInformation();
            }
            else {
                if (!initialized) {
                    initSession(context);
                }
                Session.getActiveSession().closeAndClearTokenInformation();
            }
        }
        catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Keeps an existing active session and creates one only when none is set.
     */
    private static void initSession(Context context) {
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session(context));
        }
        initialized = true;
    }

    /**
     * Does nothing unless the session is open, in which case the listener is never called; the
     * request asks only for the id and name fields and runs asynchronously, with the result
     * handled by MeRequestCallback.
     */
    public static void requestUserInfo(FacebookUserInfoListener infoListener) {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            Request meRequest = Request.newMeRequest(session, new MeRequestCallback(infoListener, session));
            Bundle params = new Bundle();
            params.putString("fields", "id,name");
            meRequest.setParameters(params);
            Request.executeBatchAsync(new Request[] { meRequest });
        }
    }
}
