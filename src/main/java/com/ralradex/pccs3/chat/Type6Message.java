package com.ralradex.pccs3.chat;

/**
 * Type 6, received: the service invites the user to submit a problem. It is shown as a bubble with
 * a submit button; its content is not read.
 */
public class Type6Message extends ChatMessage {

    @Override
    protected final int getType() {
        return 6;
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
        return true;
    }

    @Override
    public final int getChannel() {
        return 2;
    }
}
