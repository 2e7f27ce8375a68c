/*
 * Stand-in for the Facebook SDK 3.x session (com.facebook), a sign-in service in the process.
 * Opening signs in the device's Facebook user (made once on the device and kept in its
 * preferences) with a fresh access token that expires in 60 days. Every state change (OPENING,
 * OPENED, CLOSED) is reported to the session's callbacks on the main thread, as the SDK does. No
 * login activity is started, so no activity result is the session's own.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {

		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		/** The stand-in grants every permission asked for. */
		public OpenRequest setPermissions(String... permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	private static final String PREFS = "facebook_user";
	private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

	private static Session activeSession;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private Date expirationDate;
	String userId;
	String userName;

	public Session(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Makes a new active session and opens it. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public void openForRead(OpenRequest request) {
		if (request.callback != null) {
			callbacks.add(request.callback);
		}
		setState(SessionState.OPENING);
		handler.post(new Runnable() {
			@Override
			public void run() {
				signIn();
			}
		});
	}

	private void signIn() {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = sp.getString("id", "");
		if (id.length() == 0) {
			id = String.valueOf(100000000000000L + (long) (new Random().nextDouble() * 899999999999999L));
			sp.edit().putString("id", id).putString("name", "Facebook User").commit();
		}
		userId = id;
		userName = sp.getString("name", "");
		accessToken = "EAA" + UUID.randomUUID().toString().replace("-", "");
		expirationDate = new Date(System.currentTimeMillis() + TOKEN_LIFETIME);
		setState(SessionState.OPENED);
	}

	private void setState(final SessionState newState) {
		state = newState;
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, null);
				}
			});
		}
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		expirationDate = null;
		if (state != SessionState.CLOSED) {
			setState(SessionState.CLOSED);
		}
	}

	/** The stand-in starts no login activity, so no result is its own. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
