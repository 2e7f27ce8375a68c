package com.ralradex.pccs3;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.ralradex.common.util.LogUtil;

import org.json.JSONObject;

/**
 * On success, applies the attributes and stores the id under the key so later opens reuse it, then
 * completes. An error goes to the callback; on a null conversation, the callback is never called.
 */
final class CreateConversationCallback extends AVIMConversationCreatedCallback {
	final PCCSManager manager;
	final Context context;
	final JSONObject attributes;
	final String conversationType;
	final ConversationCallback callback;

	CreateConversationCallback(PCCSManager manager, Context context, JSONObject attributes, String conversationType, ConversationCallback callback) {
		this.manager = manager;
		this.context = context;
		this.attributes = attributes;
		this.conversationType = conversationType;
		this.callback = callback;
	}

	@Override
	public final void done(AVIMConversation im, AVException e) {
		try {
			if (e != null) {
				LogUtil.e(e);
				callback.onComplete(null, e);
			} else {
				if (im != null) {
					manager.applyConversationAttributes(context, im, attributes);
					manager.saveConfig(context, conversationType, im.getConversationId());
					callback.onComplete(im, null);
				}
			}
		} catch (Exception ex) {
			LogUtil.e(ex);
		}
	}
}
