package com.ralradex.paysdk.payment;

import android.content.Context;
import android.os.Handler;

import com.ralradex.common.util.LogUtil;

import java.io.File;

/**
 * Unzips a finished download into the game's folder and reports to the game's handler: 200 for
 * progress, 201 for the result (arg1 0 done, 1 no file, 2 no target folder, 99 error).
 */
final class UnzipResultNotifier {

	private UnzipResultNotifier() {
	}

	static void notifyResult(final Context context, String targetDir, final Handler handler) {
		if (handler == null) {
			return;
		}
		final String zipPath = UnzipManager.downloadHelper.getLocalPath(UnzipManager.downloadId);
		LogUtil.d("jodo unzip, downloaded: " + zipPath);
		if (zipPath == null || !new File(zipPath).exists()) {
			handler.sendMessage(handler.obtainMessage(201, 1, 0));
			return;
		}
		if (targetDir == null || !new File(targetDir).isDirectory()) {
			handler.sendMessage(handler.obtainMessage(201, 2, 0));
			return;
		}
		if (!targetDir.endsWith(File.separator)) {
			targetDir = targetDir + File.separator;
		}
		new Thread(new UnzipTask(zipPath, targetDir, UnzipManager.overwrite, handler)).start();
	}

	static void notifyHandler(final Handler handler) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(201, 0, 0));
		}
	}
}
