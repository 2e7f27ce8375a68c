package com.ralradex.paysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralradex.common.util.LogUtil;

/**
 * Hears apps being installed while the J-point page is open, and loads the page again so that it
 * shows the install.
 */
final class PackageChangeReceiver extends BroadcastReceiver {

	private final JodoJPointActivity activity;

	PackageChangeReceiver(JodoJPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.d("PackageChangeReceiver: added " + intent.getData().getSchemeSpecificPart());
		activity.webController.loadUrl(activity.url);
	}
}
