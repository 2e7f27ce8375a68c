package com.ralradex.pccs3.message;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

/**
 * A text message. Its content is the protocol JSON that ChatMessage reads and writes.
 */
public class ProtocolMessage extends MessageParser {
	@Override
	public int getType() {
		return -1;
	}

	public final void setPersistent(boolean persistent) {
	}

	/**
	 * Makes the message a fresh outgoing one: not saved, no server id, sending.
	 */
	public final void reset() {
		setSeqId(0L);
		setMessageId(null);
		setSend(true);
		setStatus(0);
	}

	@Override
	public Object toTypedMessage() {
		AVIMTextMessage message = new AVIMTextMessage();
		message.setText(getContent());
		return message;
	}
}
