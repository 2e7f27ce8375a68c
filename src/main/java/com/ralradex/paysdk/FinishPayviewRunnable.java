package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.paysdk.payment.PayHelper;

/**
 * Closes the pay view once the user is back from the browser and the order check is under way.
 */
final class FinishPayviewRunnable implements Runnable {

	final JodoPayviewActivity activity;

	FinishPayviewRunnable(JodoPayviewActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
		PayHelper.resetPayViewFlag();
	}
}
