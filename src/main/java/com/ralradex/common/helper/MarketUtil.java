package com.ralradex.common.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralradex.common.util.LogUtil;

public final class MarketUtil {

	/**
	 * Opens the market page market://details?id=packageName in the market app marketPackage.
	 * When that app is not given or cannot open it and anyMarket is true, any app that opens
	 * market links does. Returns 0 when a page was opened, 1 otherwise.
	 */
	public static int openMarket(Context context, String packageName, String marketPackage, boolean anyMarket) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (marketPackage != null && marketPackage.length() > 0) {
			intent.setPackage(marketPackage);
			if (start(context, intent)) {
				return 0;
			}
			if (!anyMarket) {
				return 1;
			}
			intent.setPackage(null);
		} else if (!anyMarket) {
			return 1;
		}
		return start(context, intent) ? 0 : 1;
	}

	private static boolean start(Context context, Intent intent) {
		try {
			if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
				return false;
			}
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			LogUtil.e(e);
			return false;
		}
	}
}
