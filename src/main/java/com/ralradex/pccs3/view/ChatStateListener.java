/*
 * Implements ViewListener and only stores the owning ChatFragment.
 */
package com.ralradex.pccs3.view;

import com.ralradex.pccs3.listener.ViewListener;

final class ChatStateListener
    implements ViewListener
{

    final ChatFragment fragment;

    ChatStateListener(ChatFragment fragment)
    {
        this.fragment = fragment;
    }
}
