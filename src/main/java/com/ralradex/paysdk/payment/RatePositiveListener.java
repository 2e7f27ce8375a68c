/*
 * Positive-button handler of the rating dialog: it opens this app's market page, passing the
 * installer saved under market_who_install_me. It then sets dontshowagain through the editor it
 * was given and closes the dialog.
 */
package com.ralradex.paysdk.payment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.ralradex.common.helper.MarketUtil;

final class RatePositiveListener implements DialogInterface.OnClickListener {
	final Context context;
	final SharedPreferences.Editor editor;

	RatePositiveListener(final Context context, final SharedPreferences.Editor editor) {
		super();
		this.context = context;
		this.editor = editor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			String installer = null;
			if (this.context != null) {
				final SharedPreferences prefs = this.context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
				installer = prefs.getString("market_who_install_me", null);
			}
			// installer is null when none was saved; a missing market activity is only logged, so
			// the flag is still set and the dialog still closes.
			MarketUtil.openMarket(this.context, this.context.getPackageName(), installer, true);
		} catch (final ActivityNotFoundException e) {
			Log.e(AppRater.class.getSimpleName(), "Market Intent not found");
		}
		if (this.editor != null) {
			this.editor.putBoolean("dontshowagain", true);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				editor.apply();
			} else {
				editor.commit();
			}
		}
		dialog.dismiss();
	}
}
