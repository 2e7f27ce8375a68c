/*
 * Handles the results of text sends from the chat screen. onSentWithFlag shows the message in the
 * list and may record it for resending, and onSent and onFailed refresh the message's ServicePage.
 */
package com.ralradex.pccs3.view;

import java.util.ArrayList;
import java.util.List;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TipUtil;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.ProtocolMessage;

/**
 * The text-send callback of the chat screen: shows the message, then the result of its send.
 */
final class TextSendCallback
    implements MessageCallback
{

    final ChatFragment fragment;

    TextSendCallback(ChatFragment chatFragment)
    {
        fragment = chatFragment;
    }

    @Override
    public final void onFailed(Message message)
    {
        ProtocolMessage protocolMessage = (ProtocolMessage)message;
        TipUtil.showTip(
            ResourceUtil.getString(fragment.getActivity(), "jodoplay_service_failed", ""),
            fragment.getActivity());
        ServicePage container = (ServicePage)protocolMessage.getItem();
        if (container != null)
        {
            container.refresh();
        }
    }

    @Override
    public final void onSentWithFlag(Message message, boolean flag)
    {
        ProtocolMessage protocolMessage = (ProtocolMessage)message;
        if (flag)
        {
            // A true flag keeps the message in fragment.messageList, the list ConnectResultHandler
            // resends after reconnecting.
            fragment.messageList.add(protocolMessage);
        }
        List list = new ArrayList();
        // Status is set to 0 before the message reaches the adapter and its view is built.
        protocolMessage.setStatus(0);
        list.add(protocolMessage);
        // With loadHistory false, the row appears only if the list is empty or its seq id is above
        // the last row's.
        fragment.adapter.updateData(list, false);
        // Posted to the list's queue, so it runs after this callback returns.
        fragment.listView.post(new PostScrollTask(this));
    }

    @Override
    public final void onSent(Message message)
    {
        ProtocolMessage protocolMessage = (ProtocolMessage)message;
        ServicePage container = (ServicePage)protocolMessage.getItem();
        // Unlike onFailed, this refreshes without a null check on the item.
        container.refresh();
    }
}
