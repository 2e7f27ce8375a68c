package com.ralradex.pccs3.view;

import android.view.View;

import com.ralradex.pccs3.listener.ReadyListener;

final class ReadyCallback implements ReadyListener
{
    final ChatFragment fragment;

    ReadyCallback(ChatFragment chatFragment)
    {
        fragment = chatFragment;
    }

    /**
     * Once ready, sending is off. serviceAvailable becomes false, and both the send and image
     * buttons only show a tip.
     */
    @Override
    public final void onReady()
    {
        // 避免空指针 排除已经stop的情况
        if (!(fragment.getActivity() == null))
        {
            fragment.ready = true;
            ChatFragment.serviceAvailable = false;
            fragment.serviceLayout.setVisibility(View.GONE);
            fragment.sendButton.setOnClickListener(new CantSendTipListener(this));
            fragment.imageButton.setOnClickListener(new CantSendTipListenerAlt(this));
        }
    }
}
