/*
 * Stand-in for the Facebook SDK 3.x Graph request (com.facebook): the "me" request answers on the
 * main thread with the user the session signed in (the fields asked for among id and name), or
 * with an error when the session is not open.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.Arrays;
import java.util.List;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;
	private Bundle parameters = new Bundle();

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public static void executeBatchAsync(Request... requests) {
		Handler handler = new Handler(Looper.getMainLooper());
		for (final Request request : requests) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					request.complete();
				}
			});
		}
	}

	private void complete() {
		if (session == null || !session.isOpened()) {
			callback.onCompleted(null, new Response(new FacebookRequestError("An active access token must be used to query information about the current user.")));
			return;
		}
		String fields = parameters.getString("fields");
		List<String> asked = fields == null ? Arrays.asList("id", "name") : Arrays.asList(fields.split(","));
		final String id = asked.contains("id") ? session.userId : null;
		final String name = asked.contains("name") ? session.userName : null;
		callback.onCompleted(new GraphUser() {
			@Override
			public String getId() {
				return id;
			}

			@Override
			public String getName() {
				return name;
			}
		}, new Response(null));
	}
}
