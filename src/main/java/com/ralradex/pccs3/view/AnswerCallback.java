/*
 * Reacts to ChatFragment.prepare after a positive answer to the problem-solved question. When the
 * fragment is ready, the answer is applied to the item and a typing state of true is sent. On
 * error, a typing state of false is sent instead. Each send carries a ResendCallback with the same
 * flag.
 */
package com.ralradex.pccs3.view;

import com.ralradex.pccs3.PCCSManager;

final class AnswerCallback implements Callback
{
    final PositiveAnswerListener listener;

    AnswerCallback(PositiveAnswerListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onReady()
    {
        boolean positive = true;
        if (positive)
        {
            // Marks the current ChatFragment solved and refreshes the chat before the state is
            // sent.
            listener.item.handleAnswer(true, null);
        }
        PCCSManager.getInstance().sendTypingState(listener.item.context, positive,
                new ResendCallback(listener.item, positive));
    }

    @Override
    public final void onError()
    {
        boolean positive = false;
        if (positive)
        {
            listener.item.handleAnswer(false, null);
        }
        PCCSManager.getInstance().sendTypingState(listener.item.context, positive,
                new ResendCallback(listener.item, positive));
    }

}
