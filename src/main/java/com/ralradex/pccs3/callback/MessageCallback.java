package com.ralradex.pccs3.callback;

import com.ralradex.pccs3.message.Message;

/**
 * Progress of one send. onSentWithFlag comes first, when the message is stamped and about to go
 * out; its flag is true when the message was only stored locally (under conversation "-1") and not
 * sent. Then onFailed or onSent reports the result.
 */
public interface MessageCallback {

	public void onSentWithFlag(Message message, boolean localOnly);

	public void onFailed(Message message);

	public void onSent(Message message);
}
