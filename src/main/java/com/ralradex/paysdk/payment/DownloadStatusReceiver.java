/*
 * Reacts to a broadcast by reading the status of the download tracked in UnzipManager's static
 * fields and closing out that download. On success it detaches listeners, removes the progress
 * overlay from the window manager and hands the target directory and callback handler to
 * UnzipResultNotifier. On failure it removes the overlay, sends an unzip result of 1 to the
 * handler, removes the download and detaches listeners. The receiver keeps no state of its own, so
 * UnzipManager's downloadHelper, downloadId, windowManager, progressLayout, targetDir and callback
 * must all be set before a broadcast arrives.
 */
package com.ralradex.paysdk.payment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;

final class DownloadStatusReceiver extends BroadcastReceiver {
				@Override
				public final void onReceive(Context context, Intent intent) {
					LogUtil.d("jodo unzip, receiver");
					// index 2 of the query result holds the download status
					int status = UnzipManager.downloadHelper.getProgress(UnzipManager.downloadId)[2];
					switch(status) {
							// Paused and pending have no break, so they fall through and also log
							// the later in-progress states. None of these three cases changes any
							// state.
							case DownloadManager.STATUS_PAUSED:
								LogUtil.v("jodo unzip, STATUS_PAUSED");
							case DownloadManager.STATUS_PENDING:
								LogUtil.v("jodo unzip, STATUS_PENDING");
							case DownloadManager.STATUS_RUNNING:
								LogUtil.v("jodo unzip, STATUS_RUNNING");
								break;
							case DownloadManager.STATUS_SUCCESSFUL:
								LogUtil.v("jodo unzip, 下载完成");
								UnzipManager.unregisterListeners();
								UnzipManager.windowManager.removeView(UnzipManager.progressLayout);
								UnzipResultNotifier.notifyResult(context, UnzipManager.targetDir, UnzipManager.callback);
								break;
							case DownloadManager.STATUS_FAILED:
								LogUtil.v("jodo unzip, 下载失败");
								LogUtil.d("jodo unzip, eventHandler:" + UnzipManager.callback);
								// remove progress view.
								UnzipManager.windowManager.removeView(UnzipManager.progressLayout);
								// An arg1 of 1 is the same code unzipResources sends when no
								// archive is found, so the handler sees both outcomes with the
								// same arg1.
								UnzipManager.callback.sendMessage(UnzipManager.callback.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 1, 0));
								LogUtil.d("jodo unzip, after hanlder.");
								long[] downloadIdList = new long[]{UnzipManager.downloadId};
								UnzipManager.downloadHelper.remove(downloadIdList);
								// clear.
								UnzipManager.unregisterListeners();
								break;
							default:
								break;
					}
				}

}
