/*
 * Status message of type 3 on non-persistent channel 1. parseContent reads an integer status from
 * content, defaulting to 0. It is never visible, always asks to notify, and writes no content when
 * sent.
 */
package com.ralradex.pccs3.chat;

import com.ralradex.common.helper.JsonUtil;

public class StatusMessage extends ChatMessage {
    private int status;

    @Override
    protected final void parseContent() {
        this.status = JsonUtil.optInt(this.getContentObject(), "status", 0);
    }

    @Override
    protected final void fillContent() {

    }

    @Override
    protected final int getType() {
        return 3;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final boolean shouldNotify() {
        return true;
    }

    @Override
    public final int getChannel() {
        return 1;
    }

    public final int getStatus() {
        return this.status;
    }
}
