/*
 * Click handler for the entry page's submit button. It prepares the chat fragment and leaves the
 * screen switch to SubmitCallback.
 */
package com.ralradex.pccs3.view;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener
{
    final ChatEntryItem item;

    SubmitClickListener(ChatEntryItem item)
    {
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        ChatFragment.prepare(item.context, new SubmitCallback(this));
    }

}
