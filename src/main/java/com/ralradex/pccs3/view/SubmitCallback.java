/*
 * Callback for the entry page's submit button. When the chat fragment is ready, it switches the
 * chat activity to the problem submit screen; on error it does nothing.
 */
package com.ralradex.pccs3.view;

final class SubmitCallback implements Callback
{
    final SubmitClickListener listener;

    SubmitCallback(SubmitClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onReady()
    {
        ChatActivity.switchFragment(listener.item.context, ProblemSubmitFragment.getInstance());
    }

    @Override
    public final void onError()
    {
    }
}
