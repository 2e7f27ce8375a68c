/*
 * Focuses the chat list and selects its last row right away, without the delayed second pass that
 * FocusScrollTask uses.
 */
package com.ralradex.pccs3.view;

final class ScrollToLastTask
    implements Runnable
{

    final ChatFragment fragment;

    ScrollToLastTask(ChatFragment chatFragment)
    {
        fragment = chatFragment;
    }

    @Override
    public final void run()
    {
        fragment.listView.requestFocusFromTouch();
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
    }
}
