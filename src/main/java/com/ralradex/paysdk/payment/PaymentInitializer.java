package com.ralradex.paysdk.payment;

import android.content.Context;

import com.ralradex.common.helper.TaskRunner;

/**
 * The payment side of SDK init (InitSDKService, on its worker thread): remembers the store the
 * game came from and counts this launch for the rating prompt.
 */
public final class PaymentInitializer {

	public static final PaymentInitializer INSTANCE = new PaymentInitializer();

	/**
	 * Days and launches before the rating prompt first shows.
	 */
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	private PaymentInitializer() {
	}

	public void init(final Context context) {
		final Context appContext = context.getApplicationContext();
		AppRater.saveMarketInstaller(appContext, appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName()));
		// The prompt is a window, so it is shown from the main thread.
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				AppRater.showRateDialogIfNeeded(appContext, DAYS_UNTIL_PROMPT, LAUNCHES_UNTIL_PROMPT);
			}
		});
	}
}
