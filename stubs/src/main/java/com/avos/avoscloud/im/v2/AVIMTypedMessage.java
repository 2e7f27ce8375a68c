/*
 * Stand-in for a LeanCloud IM typed message (com.avos.avoscloud.im.v2): a message of a type,
 * -1 for text and -2 for an image, as in the SDK.
 */
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessage extends AVIMMessage {

	private int messageType;

	public int getMessageType() {
		return messageType;
	}

	protected void setMessageType(int messageType) {
		this.messageType = messageType;
	}
}
