package com.ralradex.paysdk.payment;

import android.app.Activity;

import com.ralradex.lifecycle.ActivityWatcher;

/**
 * The payment side's handle on ActivityWatcher.
 */
public final class ActivityStateTracker {

	public static final ActivityStateTracker instance = new ActivityStateTracker();

	public void attach(Activity activity) {
		ActivityWatcher.attach(activity);
	}
}
