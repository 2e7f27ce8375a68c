package com.ralradex.paysdk;

import android.app.Activity;

import com.ralradex.paysdk.config.JodoInitParams;
import com.ralradex.paysdk.payment.PayHelper;

/**
 * Goes on with SDK init once the version check lets the game start: takes the game's activity,
 * shows the buoy and starts InitSDKService, whose launch report ends init.
 */
public class JodoInitProcessor {

	private final Activity activity;

	public JodoInitProcessor(Activity activity) {
		this.activity = activity;
	}

	/**
	 * params is reserved and may be null.
	 */
	public void init(JodoInitParams params) {
		PayHelper.initSdk(activity);
	}
}
