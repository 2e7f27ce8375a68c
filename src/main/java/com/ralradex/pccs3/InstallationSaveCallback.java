package com.ralradex.pccs3;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.ralradex.common.util.LogUtil;

/**
 * Saves the push installation again when a save fails, with one retry fewer each time.
 */
final class InstallationSaveCallback extends SaveCallback {
	final PCCSManager manager;
	final int retryTimes;

	InstallationSaveCallback(PCCSManager manager, int retryTimes) {
		this.manager = manager;
		this.retryTimes = retryTimes;
	}

	@Override
	public final void done(AVException e) {
		if (e != null) {
			LogUtil.e(e);
			manager.saveInstallation(retryTimes - 1);
		}
	}
}
