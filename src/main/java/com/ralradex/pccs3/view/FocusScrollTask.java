/*
 * Gives the list touch focus now, then after 150 ms posts ScrollToEndTask to focus it again and
 * select the last row.
 */
package com.ralradex.pccs3.view;

final class FocusScrollTask
    implements Runnable
{

    final ChatFragment fragment;

    FocusScrollTask(ChatFragment chatFragment)
    {
        fragment = chatFragment;
    }

    @Override
    public final void run()
    {
        fragment.listView.requestFocusFromTouch();
        fragment.listView.postDelayed(new ScrollToEndTask(this), 150L);
    }
}
