package com.ralradex.lifecycle;

import android.app.Activity;

import com.ralradex.paysdk.acitivity.BaseActivity;

/**
 * The lifecycle hooks' answer to the game's back press; attach and detach keep nothing.
 */
public final class ActivityWatcher {

	public static void attach(Activity activity) {
	}

	public static void detach(Activity activity) {
	}

	/**
	 * Whether the SDK used up the back press: true when an SDK window was open, which it closes.
	 */
	public static boolean handleBackPressed(Activity activity) {
		BaseActivity window = BaseActivity.getBaseActivity();
		if (window == null) {
			return false;
		}
		window.Finish();
		return true;
	}
}
