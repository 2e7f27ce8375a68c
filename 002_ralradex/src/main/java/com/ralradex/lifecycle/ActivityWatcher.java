package com.ralradex.lifecycle;

import android.app.Activity;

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
	 * Whether the SDK used up the back press. The SDK's windows are dialogs, which take the back
	 * key while they show, so a press that reaches the game's activity is the game's: false.
	 */
	public static boolean handleBackPressed(Activity activity) {
		attach(activity);
		return false;
	}
}
