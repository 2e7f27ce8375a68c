package com.ralradex.pccs3.message.handler;

import android.content.Context;

/**
 * The handler the chat screen registers while it is shown: messages of the problem chat are saved
 * and dispatched without the red point or a notification.
 */
public class MessageReceiver extends FilterChatMessageHandler {

    public MessageReceiver(Context context) {
        super(context);
    }
}
