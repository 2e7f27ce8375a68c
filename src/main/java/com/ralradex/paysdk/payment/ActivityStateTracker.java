package com.ralradex.paysdk.payment;

import android.app.Activity;

/**
 * What initSdk tells of the game's activity; it keeps nothing.
 */
public final class ActivityStateTracker {

	public static final ActivityStateTracker instance = new ActivityStateTracker();

	public void attach(Activity activity) {
	}
}
