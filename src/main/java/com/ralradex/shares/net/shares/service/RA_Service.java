package com.ralradex.shares.net.shares.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ralradex.common.util.LogUtil;
import com.ralradex.shares.net.shares.OnlineConfig;

/**
 * Brings the shares service's online config of the game up to date, off the main thread: at
 * launch, and each time PollScheduler's alarm fires.
 */
public class RA_Service extends IntentService {

	public static final String EXTRA_PACKAGE = "pkg";

	public RA_Service() {
		super("RA_Service");
	}

	public static void launch(Context context, String packageName) {
		context.startService(intent(context, packageName));
	}

	public static Intent intent(Context context, String packageName) {
		Intent intent = new Intent(context, RA_Service.class);
		intent.putExtra(EXTRA_PACKAGE, packageName);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtil.d("RA_Service: update for " + (intent == null ? null : intent.getStringExtra(EXTRA_PACKAGE)));
		OnlineConfig.updateOnlineConfig(this);
	}
}
