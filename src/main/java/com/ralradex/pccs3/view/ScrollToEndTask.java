/*
 * Runs 150 ms after FocusScrollTask. It refocuses the list and selects count minus one, so an
 * empty list passes -1.
 */
package com.ralradex.pccs3.view;

final class ScrollToEndTask
    implements Runnable
{

    final FocusScrollTask parent;

    ScrollToEndTask(FocusScrollTask focusScrollTask)
    {
        parent = focusScrollTask;
    }

    @Override
    public final void run()
    {
        parent.fragment.listView.requestFocusFromTouch();
        parent.fragment.listView.setSelection(parent.fragment.listView.getCount() - 1);
    }
}
