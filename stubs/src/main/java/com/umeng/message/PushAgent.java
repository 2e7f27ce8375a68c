/*
 * Stand-in for Umeng push (com.umeng.message): enabling registers the device in the background
 * and answers on the main thread, as the service does.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

	private static PushAgent agent;

	private final Context context;
	private IUmengRegisterCallback callback;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (agent == null) {
			agent = new PushAgent(context);
		}
		return agent;
	}

	public void enable(IUmengRegisterCallback callback) {
		this.callback = callback;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String token = UmengRegistrar.register(context);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (PushAgent.this.callback != null) {
							PushAgent.this.callback.onRegistered(token);
						}
					}
				});
			}
		}).start();
	}

	public void onAppStart() {
	}
}
