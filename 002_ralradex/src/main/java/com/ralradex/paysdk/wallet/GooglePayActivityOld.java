package com.ralradex.paysdk.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;

/**
 * Hosts a Google Play purchase of the old path: creates the order through GooglePayServiceOld
 * with the order extras it was started with (cporderid, uid, serverid, servername, rolename,
 * rolelevel, price, priceFixed, ext, productName, itemid, token) and shows the progress of the
 * flow.
 */
public class GooglePayActivityOld extends Activity {

	private static GooglePayActivityOld current;
	private static ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		GooglePayServiceOld.hostContext = this;
		showProgress();
		Intent service = new Intent(this, GooglePayServiceOld.class);
		if (getIntent() != null && getIntent().getExtras() != null) {
			service.putExtras(getIntent().getExtras());
		}
		startService(service);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (!GooglePayManager.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			// No purchase flow is running any more.
			LogUtil.e(e);
		}
	}

	@Override
	protected void onDestroy() {
		dismissProgress();
		if (GooglePayServiceOld.hostContext == this) {
			GooglePayServiceOld.hostContext = null;
		}
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	static void showProgress() {
		if (current == null || current.isFinishing()) {
			return;
		}
		if (progress == null) {
			progress = new ProgressDialog(current);
			progress.setMessage(ResourceUtil.getString(current, "jodoplay_network_communicating", ""));
			progress.setCancelable(false);
		}
		if (!progress.isShowing()) {
			progress.show();
		}
	}

	static void dismissProgress() {
		if (progress != null) {
			try {
				progress.dismiss();
			} catch (Exception e) {
				LogUtil.e(e);
			}
			progress = null;
		}
	}
}
