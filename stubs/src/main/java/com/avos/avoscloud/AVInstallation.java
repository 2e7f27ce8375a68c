/*
 * Stand-in for LeanCloud's installation (com.avos.avoscloud): the device's installation id, made
 * once and kept in the preferences of the context given to AVOSCloud.initialize (before that, for
 * the process only). The in-process server keeps nothing for it, so a save answers success on
 * the main thread.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {

	private static final String PREFS = "avos_installation";
	private static final String KEY = "installation_id";

	private static AVInstallation current;

	private final String installationId;

	private AVInstallation(String installationId) {
		this.installationId = installationId;
	}

	public static synchronized AVInstallation getCurrentInstallation() {
		if (current == null) {
			String id = UUID.randomUUID().toString().replace("-", "");
			if (AVOSCloud.applicationContext != null) {
				SharedPreferences sp = AVOSCloud.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
				if (sp.getString(KEY, "").length() == 0) {
					sp.edit().putString(KEY, id).commit();
				}
				id = sp.getString(KEY, "");
			}
			current = new AVInstallation(id);
		}
		return current;
	}

	public String getInstallationId() {
		return installationId;
	}

	public void saveInBackground(final SaveCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.done(null);
				}
			}
		});
	}
}
