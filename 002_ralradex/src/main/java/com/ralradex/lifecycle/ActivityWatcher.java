package com.ralradex.lifecycle;

import android.app.Activity;

import com.ralradex.paysdk.acitivity.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Keeps the game's activity in the foreground, without holding it alive.
 */
public final class ActivityWatcher {

	private static WeakReference<Activity> current;

	public static synchronized void attach(Activity activity) {
		current = new WeakReference<Activity>(activity);
	}

	/**
	 * Forgets the activity if it is the one kept.
	 */
	public static synchronized void detach(Activity activity) {
		if (current != null && current.get() == activity) {
			current = null;
		}
	}

	/**
	 * Whether the SDK used up the back press: true when an SDK window was open, which it closes.
	 */
	public static boolean handleBackPressed(Activity activity) {
		attach(activity);
		BaseActivity window = BaseActivity.getBaseActivity();
		if (window == null) {
			return false;
		}
		window.Finish();
		return true;
	}
}
