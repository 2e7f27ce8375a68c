/*
 * Click handler for the negative answer to the problem-solved question. It records "no" on the
 * message and saves it, swaps the buttons for the negative result text, and sends a typing state
 * of false. When that send reports back, ResendCallback saves a local not-resolved tip into the
 * conversation.
 */
package com.ralradex.pccs3.view;

import android.view.View;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.pccs3.PCCSManager;

final class NegativeAnswerListener implements View.OnClickListener
{
    final ProblemSolvedItem item;

    final ProblemSolvedHolder holder;

    NegativeAnswerListener(ProblemSolvedItem item, ProblemSolvedHolder holder)
    {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        boolean positive = false;
        // Both buttons are hidden first, so the question cannot be answered again from this
        // holder.
        ProblemSolvedItem.resetHolder(holder);
        item.message.setExtra("no");
        item.message.save(item.context);
        holder.resultText.setText(ResourceUtil.getString(
                item.context, "jodoplay_service_solvedask_ans_negative", ""));
        holder.resultText.setVisibility(View.VISIBLE);
        holder.negativeSelected = true;
        if (positive)
        {
            item.handleAnswer(false, null);
        }
        PCCSManager.getInstance().sendTypingState(item.context, positive, 
                new ResendCallback(item, positive));
    }
}
