package com.ralradex.pccs3.protocol;

import com.ralradex.pccs3.chat.ChatMessage;

/**
 * Type 7, sent: tells the service that the conversation's attributes have changed. It carries no
 * content.
 */
public final class ChangeMessage extends ChatMessage {

    @Override
    protected final int getType() {
        return 7;
    }

    @Override
    protected final void parseContent() {

    }

    @Override
    protected final void fillContent() {

    }

    @Override
    public final boolean shouldNotify() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final int getChannel() {
        // Channel 1, so the notice is sent without persistence.
        return 1;
    }
}
