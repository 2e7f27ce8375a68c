/*
 * Send callback used when a LiveChatMessage is resent from a failed bubble. Each outcome looks up
 * the page bound to the message and refreshes it. onSent skips this when no page is bound.
 */
package com.ralradex.pccs3.view;

import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.ralradex.pccs3.message.Message;

final class MessageSendCallback implements MessageCallback
{
    final ResendClickListener listener;

    MessageSendCallback(ResendClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSentWithFlag(Message message, boolean success)
    {
        // The message must be a LiveChatMessage; any other type fails the cast.
        ServicePage item = (ServicePage) ((LiveChatMessage) message).getItem();
        item.refresh();
    }

    @Override
    public final void onFailed(Message message)
    {
        ServicePage item = (ServicePage) ((LiveChatMessage) message).getItem();
        item.refresh();
    }

    @Override
    public final void onSent(Message message)
    {
        ServicePage item = (ServicePage) ((LiveChatMessage) message).getItem();
        if (item != null)
        {
            item.refresh();
        }
    }
}
