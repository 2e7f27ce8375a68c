/*
 * Send callback used when a ProtocolMessage is resent from a failed bubble. Every outcome
 * refreshes the page bound to the message, so the page can show the message's new state.
 */
package com.ralradex.pccs3.view;

import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.ProtocolMessage;

final class ChatSendCallback implements MessageCallback
{
    final ResendClickListener listener;

    ChatSendCallback(ResendClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSentWithFlag(Message message, boolean success)
    {
        // The page is the message's item, which ItemBuilder sets to the container rather than the
        // inner page.
        ServicePage item = (ServicePage) ((ProtocolMessage) message).getItem();
        item.refresh();
    }

    @Override
    public final void onFailed(Message message)
    {
        ServicePage item = (ServicePage) ((ProtocolMessage) message).getItem();
        item.refresh();
    }

    @Override
    public final void onSent(Message message)
    {
        ProtocolMessage msg = (ProtocolMessage) message;
        ServicePage item = (ServicePage) msg.getItem();
        // onSent skips the refresh when no page is bound to the message.
        if (item != null)
        {
            item.refresh();
        }
    }
}
