package com.ralradex.pccs3.view;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener
{
    final ChatEntryItem item;

    SubmitClickListener(ChatEntryItem item2)
    {
        item = item2;
    }

    @Override
    public final void onClick(View v)
    {
        // The submit page opens only after prepare reports ready.
        ChatFragment.prepare(item.context, new SubmitCallback(this));
    }

}
