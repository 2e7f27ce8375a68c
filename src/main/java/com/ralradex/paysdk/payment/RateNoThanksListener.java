/*
 * "No thanks" button of the rating prompt. It records the refusal in the given preferences editor,
 * then closes the dialog.
 */
package com.ralradex.paysdk.payment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

final class RateNoThanksListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RateNoThanksListener(final SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// With a null editor nothing is saved, and the dialog only closes.
		if (this.editor != null) {
			// No thanks: the dialog stays hidden until a version change resets the flag.
			this.editor.putBoolean("dontshowagain", true);
			// apply() exists from API 9 and writes in the background. On Froyo and below, commit()
			// writes synchronously instead.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				editor.apply();
			} else {
				editor.commit();
			}
		}
		dialog.dismiss();
	}
}
