/*
 * Completion callback for the typing-state send made after an answer, where the resend flag holds
 * the answer. With false, the reply is passed to handleAnswer to store the not-resolved tip. With
 * true, a failed send logs the user out. Other outcomes do nothing.
 */
package com.ralradex.pccs3.view;

import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.ProtocolMessage;

final class ResendCallback implements MessageCallback
{
    final ProblemSolvedItem item;

    final boolean resend;

    ResendCallback(ProblemSolvedItem item, boolean resend)
    {
        this.item = item;
        this.resend = resend;
    }

    @Override
    public final void onSentWithFlag(Message message, boolean success)
    {
        // The success flag is not read. Only the returned message is used, for its conversation
        // id.
        ProtocolMessage backResult = (ProtocolMessage) message;
        if (!resend)
        {
            item.handleAnswer(resend, backResult);
        }
    }

    @Override
    public final void onFailed(Message message)
    {
        if (resend)
        {// sending failed, logout
            PCCSManager.getInstance().logout(item.context);
        }
    }

    @Override
    public final void onSent(Message message)
    {
        
    }
}
