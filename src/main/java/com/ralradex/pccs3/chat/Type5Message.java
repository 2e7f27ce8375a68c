package com.ralradex.pccs3.chat;

/**
 * Type 5, received: the service asks whether the problem was solved. It is shown as a bubble with
 * a yes and a no button; its content is not read.
 */
public class Type5Message extends ChatMessage {

    @Override
    protected final int getType() {
        return 5;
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
