package com.ralradex.pccs3.protocol;

import com.ralradex.pccs3.chat.ChatMessage;

/**
 * Type 4, sent: the user's answer to "was the problem solved?" (true yes, false no), under the
 * content key "typing".
 */
public final class TypingMessage extends ChatMessage {

    private boolean typing;

    public final void setTyping(boolean typing) {
        this.typing = typing;
    }

    @Override
    protected final int getType() {
        return 4;
    }

    @Override
    protected final void parseContent() {

    }

    @Override
    protected final void fillContent() {
        this.putBoolean("typing", this.typing);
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
        // Channel 0, so the answer is sent persistent.
        return 0;
    }
}
