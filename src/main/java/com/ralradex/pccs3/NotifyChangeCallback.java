/*
 * Ends a pending change notice: whether the ChangeMessage is sent or fails, clearing manager.saved
 * lets the next conversation open schedule another notice.
 */
package com.ralradex.pccs3;

import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.Message;

final class NotifyChangeCallback implements MessageCallback {
	final NotifyChangeTask task;

	NotifyChangeCallback(NotifyChangeTask task) {
		this.task = task;
	}
	
	@Override
	public final void onFailed(Message msg) {
		task.manager.saved = false;
	}

	@Override
	public final void onSentWithFlag(Message msg, boolean mindCache) {
		//do nothing
	}

	@Override
	public final void onSent(Message msg) {
		task.manager.saved = false;
	}
}
