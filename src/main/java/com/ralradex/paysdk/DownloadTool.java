package com.ralradex.paysdk;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.shares.net.shares.DownloadHelper;

/**
 * Carries out the update the version check found. A full update downloads the new package, shows
 * its progress in the update window and opens the installer when it is there. An optional update,
 * a patch (which the game applies itself) or "later" let SDK init go on; a forced update does not.
 */
public final class DownloadTool implements UpdateChoiceListener {

	private static DownloadTool instance;

	/** The game activity that SDK init runs for. */
	private Context context;
	private long downloadId = -1;

	private DownloadTool() {
	}

	public static DownloadTool getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadTool();
		}
		instance.context = context;
		return instance;
	}

	/**
	 * Offers the update to the user, or takes it at once when the update window is off.
	 */
	public void initDownloadTool() {
		JodoPlayUpdateWindowActivity.popupUpdateChoiceBox(context, VersionManager.getInstance().getUpdateFlag(), this);
	}

	@Override
	public void onUpdateFull() {
		downloadId = DownloadHelper.startDownload(context, VersionManager.getInstance().getUpdateUrl(),
				context.getPackageName() + ".apk", "");
		LogUtil.d("DownloadTool.onUpdateFull: " + downloadId);
		if (downloadId != -1) {
			TaskRunner.post(new Runnable() {

				@Override
				public void run() {
					if (!followDownload()) {
						TaskRunner.postDelayed(this, 1000);
					}
				}
			});
		}
		if (VersionManager.getInstance().getUpdateFlag() == UpdateFlag.OPTION) {
			continueInit();
		}
	}

	@Override
	public void onUpdateDiff() {
		continueInit();
	}

	@Override
	public void onUpdateLater() {
		continueInit();
	}

	/**
	 * Shows the download's progress; true once it has ended, after opening the installer when it
	 * succeeded.
	 */
	boolean followDownload() {
		int[] progress = new DownloadHelper(context, false).getProgress(downloadId);
		if (progress[1] > 0) {
			JodoPlayUpdateWindowActivity.setProgress((int) (100L * progress[0] / progress[1]));
		}
		if (progress[2] == DownloadManager.STATUS_SUCCESSFUL) {
			DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri apk = manager.getUriForDownloadedFile(downloadId);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(apk, "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(install);
			return true;
		}
		return progress[2] == DownloadManager.STATUS_FAILED || progress[2] == 0;
	}

	private void continueInit() {
		new JodoInitProcessor((Activity) context).init(SdkManager.getInitParams());
	}
}
