/*
 * Handles the send results of an image message. Each callback casts the message to
 * LiveChatMessage. onSentWithFlag puts the message into the chat adapter and scrolls after a short
 * delay. onSent and onFailed refresh the message's ServicePage, and onFailed also shows a failure
 * tip.
 */
package com.ralradex.pccs3.view;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TipUtil;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.ralradex.pccs3.message.Message;

import java.util.ArrayList;
import java.util.List;

final class ImageSendCallback
    implements MessageCallback
{

    final ChatFragment fragment;

    ImageSendCallback(ChatFragment chatFragment)
    {
        fragment = chatFragment;
    }

    @Override
    public final void onFailed(Message message)
    {
        LiveChatMessage liveChatMessage = (LiveChatMessage)message;
        TipUtil.showTip(
            ResourceUtil.getString(fragment.getActivity(), "jodoplay_service_failed", ""),
            fragment.getActivity());
        ServicePage container = (ServicePage)liveChatMessage.getItem();
        // The page is null when no row view has been built for this message, so the refresh is
        // skipped.
        if (container != null)
        {
            container.refresh();
        }
    }

    @Override
    public final void onSentWithFlag(Message message, boolean flag)
    {
        LiveChatMessage liveChatMessage = (LiveChatMessage)message;
        // Unlike text messages, the image message is never added to messageList and its state is
        // left unchanged, so a reconnect does not resend it.
        List list = new ArrayList();
        list.add(liveChatMessage);
        // When the list already has rows, loadHistory false takes the append path, which keeps the
        // image only if its seq id is greater than the last row's.
        fragment.adapter.updateData(list, false);
        // The 150 ms delay gives the list time to lay out the new row before DelayedScrollTask
        // runs.
        fragment.listView.postDelayed(new DelayedScrollTask(this), 150L);
    }

    @Override
    public final void onSent(Message message)
    {
        LiveChatMessage liveChatMessage = (LiveChatMessage)message;
        ServicePage container = (ServicePage)liveChatMessage.getItem();
        // Unlike onFailed, this does not check for a null page.
        container.refresh();
    }
}
