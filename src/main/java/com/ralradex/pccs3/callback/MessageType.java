package com.ralradex.pccs3.callback;

/**
 * Kinds of media a LiveChatMessage carries, each with its chat message type (-2 image).
 */
public enum MessageType {
	IMAGE(-2);

	private final int type;

	private MessageType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
