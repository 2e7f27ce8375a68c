/*
 * Chat page with a single submit button and no text of its own. A click goes through
 * SubmitClickListener, which prepares the chat fragment and then switches to the problem submit
 * screen. Binding and releasing need no work.
 */
package com.ralradex.pccs3.view;

import android.widget.Button;

import com.ralradex.common.helper.ResourceUtil;

public class ChatEntryItem extends ServicePage
{

    @Override
    protected final void bindHolder(ItemHolder holder)
    {
        // nothing to bind
    }

    @Override
    final String getTitle()
    {
        // A null title makes a long press on the container copy nothing.
        return null;
    }

    @Override
    protected final String getLayoutName()
    {
        return "jodoplay_service_chat_item_entrytosubmit";
    }

    @Override
    protected final ItemHolder createHolder()
    {
        EntryHolder holder = new EntryHolder();
        // The listener keeps this page, and its context is read on each click.
        holder.submitButton = (Button) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_chatitem_entrytosubmit_btn"));
        holder.submitButton.setOnClickListener(new SubmitClickListener(this));
        return holder;
    }

    @Override
    final void release()
    {
        // nothing to do on release
    }

}
