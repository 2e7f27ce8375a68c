package com.ralradex.pccs3.chat;

/**
 * Reads only the envelope of a protocol message, to learn its type.
 */
final class RawMessage extends ChatMessage {

    @Override
    protected final int getType() {
        // The parsed type, not a fixed one.
        return this.getMsgType();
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
        // No channel, so persistence is left as it was.
        return -1;
    }
}
