package com.ralradex.paysdk.payment;

import android.content.Context;
import android.os.Handler;

import com.ralradex.paysdk.JodoPlaySDKStatusCode;

/**
 * Unzips a finished download into the game's folder and reports to the game's handler: 200 for
 * progress, 201 for the result (arg1 0 done, 1 no file, 2 no target folder, 99 error). The
 * download is saved in the obb folder under the name of a resource package, so PayHelper finds it
 * there as the newest one.
 */
final class UnzipResultNotifier {

	private UnzipResultNotifier() {
	}

	static void notifyResult(final Context context, final String targetDir, final Handler handler) {
		PayHelper.unzipResources(context, targetDir, UnzipManager.overwrite, handler);
	}

	static void notifyHandler(final Handler handler) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 0, 0));
		}
	}
}
