/*
 * Stand-in for LeanCloud IM's conversation-created callback (com.avos.avoscloud.im.v2.callback):
 * told of the new conversation, or of the error.
 */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;

public abstract class AVIMConversationCreatedCallback {

	public abstract void done(AVIMConversation conversation, AVException e);
}
