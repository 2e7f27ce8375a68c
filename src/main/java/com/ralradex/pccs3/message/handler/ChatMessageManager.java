package com.ralradex.pccs3.message.handler;

import android.content.Context;

/**
 * The chat's message pool, created once when PCCSManager initializes.
 */
public class ChatMessageManager {

    public ChatMessageManager(Context context) {
    }
}
