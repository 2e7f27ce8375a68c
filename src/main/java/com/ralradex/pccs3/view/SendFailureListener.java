/*
 * Result callback for messages resent by ConnectResultHandler after a reconnect. Both success and
 * failure refresh the ServicePage held by the message, and onSentWithFlag does nothing.
 */
package com.ralradex.pccs3.view;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TipUtil;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.ProtocolMessage;

final class SendFailureListener implements MessageCallback
{
    final ConnectResultHandler parent;

    SendFailureListener(ConnectResultHandler parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onSentWithFlag(Message message, boolean flag)
    {
        // do nothing
    }

    @Override
    public final void onFailed(Message message)
    {
        // The message must be a ProtocolMessage whose item is a ServicePage, or the casts throw.
        ProtocolMessage protocolMessage = (ProtocolMessage)message;
        // 排除没有start的情况
        if (!(parent.fragment.getActivity() == null))
        {
            TipUtil.showTip(
                ResourceUtil.getString(parent.fragment.getActivity(),
                    "jodoplay_service_failed", ""), parent.fragment.getActivity());
        }
        // The refresh runs even when the fragment has no activity and the tip was skipped.
        ServicePage container = (ServicePage)protocolMessage.getItem();
        container.refresh();
    }

    @Override
    public final void onSent(Message message)
    {
        ProtocolMessage protocolMessage = (ProtocolMessage)message;
        ServicePage container = (ServicePage)protocolMessage.getItem();
        container.refresh();
    }
}
