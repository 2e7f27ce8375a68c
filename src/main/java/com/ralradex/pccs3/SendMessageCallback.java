/*
 * Records the outcome of one SDK send: status 2 on error and 1 on success, replacing the 0 that
 * sendChat set. The cached row is updated only when mindCache was set for the send, then onFailed
 * or onSent is called; any exception from the cache or the callback is logged and swallowed.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.MessageParser;

final class SendMessageCallback extends AVIMConversationCallback {
	final PCCSManager manager;
	final MessageParser message;
	final boolean mindCache;
	final Context context;
	final MessageCallback callback;

	SendMessageCallback(PCCSManager manager, MessageParser message, boolean mindCache, Context context, MessageCallback callback) {
		this.manager = manager;
		this.message = message;
		this.mindCache = mindCache;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void done(AVException e) {
		try {
			if (e != null) {
				message.setStatus(2);
				if (mindCache) manager.getCacheManager(context).updateMessage(message);
				if (callback != null) {
					e.getLocalizedMessage();
					callback.onFailed(message);
				}
			} else {
				message.setStatus(1);
				if (mindCache) manager.getCacheManager(context).updateMessage(message);
				if (callback != null) callback.onSent(message);
			}
		} catch (Exception ex) {
			LogUtil.e(ex);
		}
	}
}
