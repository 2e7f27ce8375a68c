package com.ralradex.pccs3.view;

/**
 * Scrolls the chat list to its last row after a text was added.
 */
final class PostScrollTask
    implements Runnable
{

    final TextSendCallback callback;

    PostScrollTask(TextSendCallback textSendCallback)
    {
        callback = textSendCallback;
    }

    @Override
    public final void run()
    {
        new ScrollToLastTask(callback.fragment).run();
    }
}
