/*
 * Plain text message of type 1 on persistent channel 2. parseContent reads text from content,
 * defaulting to an empty string, and fillContent writes it back under the same key. It is visible
 * in the chat but never asks to notify listeners.
 */
package com.ralradex.pccs3.chat;

import com.ralradex.common.helper.JsonUtil;

public class TextMessage extends ChatMessage {

    private String text;

    @Override
    protected final void parseContent() {
        this.text = JsonUtil.optString(this.getContentObject(), "text", "");
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    protected final void fillContent() {
        this.putString("text", this.text);
    }

    @Override
    protected final int getType() {
        return 1;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean shouldNotify() {
        return false;
    }

    @Override
    public final int getChannel() {
        return 2;
    }

    public final String getText() {
        return this.text;
    }
}
