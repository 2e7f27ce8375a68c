package com.ralradex.paysdk.command;

import android.os.Handler;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.paysdk.model.UnzipInfo;
import com.ralradex.paysdk.payment.UnzipManager;

/**
 * Params: [0] UnzipInfo, [1] Handler. Downloads the game's resource package with a progress
 * overlay; the handler gets 77 (progress), then the unzip's 200 and 201.
 */
public class StartDownloadZipCmd extends ICommand {

	@Override
	public void invoke(final InvokeParam param) {
		// The progress overlay is a window, so it is added on the main thread.
		if (!TaskRunner.isMainThread()) {
			TaskRunner.runOnMainThread(new Runnable() {

				@Override
				public void run() {
					invoke(param);
				}
			});
			return;
		}
		UnzipManager.start(param.getContext(), (UnzipInfo) param.getParams()[0], (Handler) param.getParams()[1]);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
