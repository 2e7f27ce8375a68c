package com.ralradex.paysdk.wallet;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;

/**
 * The progress of a Google Play purchase of the old path, shown on its host activity
 * (GooglePayServiceOld.hostContext) while the flow talks to Play and the pay center.
 */
public final class GooglePayActivityOld {

	private static ProgressDialog progress;

	private GooglePayActivityOld() {
	}

	static void showProgress() {
		if (!(GooglePayServiceOld.hostContext instanceof Activity)
				|| ((Activity) GooglePayServiceOld.hostContext).isFinishing()) {
			return;
		}
		Activity host = (Activity) GooglePayServiceOld.hostContext;
		if (progress == null) {
			progress = new ProgressDialog(host);
			progress.setMessage(ResourceUtil.getString(host, "jodoplay_network_communicating", ""));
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
