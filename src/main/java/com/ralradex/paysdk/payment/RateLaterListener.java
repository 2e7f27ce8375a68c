/*
 * Handles the rating dialog's remind-later button: it writes fresh counters and flags through the
 * editor shared with AppRater, then closes the dialog.
 */
package com.ralradex.paysdk.payment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

final class RateLaterListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RateLaterListener(final SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		/* 按稍后提醒，则重新开始计数 */
		if (this.editor != null) {
			// Restarts both counters from now. It also sets remindmelater, so later checks use the
			// configured remind-later thresholds.
			final Long data_firstlaunch = System.currentTimeMillis();
			this.editor.putLong("date_firstlaunch", data_firstlaunch);
			this.editor.putLong("launch_count", 0);
			this.editor.putBoolean("remindmelater", true);
			// Also clears dontshowagain, so the prompt can return once the remind-later thresholds
			// are met.
			this.editor.putBoolean("dontshowagain", false);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				editor.apply();
			} else {
				editor.commit();
			}
		}
		// The dialog is dismissed even when the editor is null.
		dialog.dismiss();
	}
}
