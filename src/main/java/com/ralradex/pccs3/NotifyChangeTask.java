/*
 * Sends one ChangeMessage through the problem_chat conversation, without caching it, about a
 * second after attributes are applied; NotifyChangeCallback then clears the pending flag.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.pccs3.protocol.ChangeMessage;

final class NotifyChangeTask implements Runnable {
	final PCCSManager manager;
	final Context context;

	NotifyChangeTask(PCCSManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void run() {
		ChangeMessage msg = new ChangeMessage();
		manager.sendMessageInternal(context, msg.toMessage(), false, new NotifyChangeCallback(this));
	}
}
