/*
 * Click handler for the positive answer to the problem-solved question. It records "yes" on the
 * message and shows the positive result, then prepares the chat fragment. AnswerCallback completes
 * the answer once the fragment is ready.
 */
package com.ralradex.pccs3.view;

import android.view.View;

import com.ralradex.common.helper.ResourceUtil;

final class PositiveAnswerListener implements View.OnClickListener
{
    final ProblemSolvedItem item;

    final ProblemSolvedHolder holder;

    PositiveAnswerListener(ProblemSolvedItem item, ProblemSolvedHolder holder)
    {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        ProblemSolvedItem.resetHolder(holder);
        // The saved extra is what bindHolder reads to restore the answered state on a later bind.
        item.message.setExtra("yes");
        item.message.save(item.context);
        holder.resultText.setText(ResourceUtil.getString(
                item.context, "jodoplay_service_solvedask_ans_positive", ""));
        holder.resultText.setVisibility(View.VISIBLE);
        holder.negativeSelected = false;
        ChatFragment.prepare(item.context, new AnswerCallback(this));
    }

}
