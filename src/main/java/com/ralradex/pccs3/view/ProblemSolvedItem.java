/*
 * Page that asks whether a problem was solved and shows either the two answer buttons or the
 * chosen result. The answer is kept in the message's extra as "yes" or "no", so binding a reused
 * holder restores the right layout. The click listeners write that extra and then continue through
 * the chat fragment and a typing-state send. handleAnswer finishes an answer: a positive one marks
 * the current chat fragment solved, and a negative one stores a local tip message.
 */
package com.ralradex.pccs3.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.message.ProtocolMessage;
import com.ralradex.pccs3.chat.TextMessage;

public class ProblemSolvedItem extends ServicePage
{

    @Override
    protected final void bindHolder(ItemHolder h)
    {
        ProblemSolvedHolder holder = (ProblemSolvedHolder) h;
        // A non-blank extra means the question was answered. Any value other than "yes" shows the
        // negative result.
        if (!StringUtil.isBlank(message.getExtra()))
        {// selected
            resetHolder(h);
            if ("yes".equals(message.getExtra()))
            {
                holder.resultText.setText(
                        ResourceUtil.getString(context, "jodoplay_service_solvedask_ans_positive", ""));
            }
            else
            {
                holder.resultText.setText(
                        ResourceUtil.getString(context, "jodoplay_service_solvedask_ans_negative", ""));
            }
        }
        else if (context instanceof ChatActivity && 
                ChatActivity.currentFragment instanceof ChatFragment
                && ((ChatFragment) ChatActivity.currentFragment).state == 2)
        {// not selected, fragment in state 2
            // With no answer stored, a ChatFragment in state 2 shows the negative result without
            // writing it to the message.
            resetHolder(h);
            holder.resultText.setText(
                    ResourceUtil.getString(context, "jodoplay_service_solvedask_ans_negative", ""));
        }
        else
        {// waiting for an answer
            // Unanswered: both buttons are shown and the result is hidden, undoing any reset left
            // on a reused holder.
            holder.negativeButton.setVisibility(View.VISIBLE);
            holder.positiveButton.setVisibility(View.VISIBLE);
            holder.resultText.setVisibility(View.GONE);
        }
    }

    @Override
    final String getTitle()
    {
        // A null title leaves nothing to copy on a long press.
        return null;
    }

    @Override
    protected final String getLayoutName()
    {
        return "jodoplay_service_chat_item_problemsolved";
    }

    @Override
    protected final ItemHolder createHolder()
    {
        LogUtil.d("ItemViewProblemSolved.IViewHolder 1");
        ProblemSolvedHolder holder = new ProblemSolvedHolder();
        holder.negativeButton = (Button) rootView
                .findViewById(ResourceUtil.getResId(context, "id", "jodoplay_service_chatting_ans_negative"));
        holder.positiveButton = (Button) rootView
                .findViewById(ResourceUtil.getResId(context, "id", "jodoplay_service_chatting_ans_positive"));
        holder.resultText = (TextView) rootView
                .findViewById(ResourceUtil.getResId(context, "id", "jodoplay_service_solvedask_selection_text"));
        // Listeners get this holder, so a click updates the same views this page is bound to.
        holder.negativeButton.setOnClickListener(new NegativeAnswerListener(this, holder));
        LogUtil.d("ItemViewProblemSolved.IViewHolder 2");
        holder.positiveButton.setOnClickListener(new PositiveAnswerListener(this, holder));
        LogUtil.d("ItemViewProblemSolved.IViewHolder 3");
        return holder;
    }

    @Override
    final void release()
    {
        // nothing to do on release
    }

    /**
     * Switches the views to the answered layout, with both buttons gone and the result text
     * visible. The caller sets the text.
     */
    static void resetHolder(ItemHolder h)
    {
        ProblemSolvedHolder holder = (ProblemSolvedHolder) h;
        holder.canAnswer = false;
        holder.negativeButton.setVisibility(View.GONE);
        holder.positiveButton.setVisibility(View.GONE);
        holder.resultText.setVisibility(View.VISIBLE);
    }

    /**
     * When result is true, ChatActivity.currentFragment must be a ChatFragment; it is marked
     * solved and the chat is refreshed. When result is false, backResult is required, and a local
     * tip is saved to its session as a received message with send state 1.
     */
    final void handleAnswer(boolean result, ProtocolMessage backResult)
    {
        if (result)
        {
            ((ChatFragment) ChatActivity.currentFragment).solved = true;
            ChatActivity.refresh(context);
        }
        else
        {
            TextMessage message = new TextMessage();
            message.setText(ResourceUtil.getString(context, "jodoplay_service_no_resovled_tips", ""));
            ProtocolMessage msg = message.toMessage();
            msg.setSend(false);
            msg.setStatus(1);
            PCCSManager.getInstance().saveMessage(
                    context, msg, backResult.getConversationId(), true);
        }
    }
}
