package com.ralradex.pccs3.view;

final class SubmitCallback implements Callback
{
    final SubmitClickListener item;

    SubmitCallback(SubmitClickListener item2)
    {
        item = item2;
    }

    @Override
    public final void onReady()
    {
        // Shows the problem submit page in the chat activity. onError does nothing.
        ChatActivity.switchFragment(item.item.context, ProblemSubmitFragment.getInstance());
    }

    @Override
    public final void onError()
    {
    }
}
