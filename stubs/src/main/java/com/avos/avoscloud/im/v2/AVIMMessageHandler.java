/*
 * Stand-in for LeanCloud IM's handler of any message (com.avos.avoscloud.im.v2): it ignores what it
 * is not overridden for.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler extends MessageHandler<AVIMMessage> {

	@Override
	public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
	}
}
