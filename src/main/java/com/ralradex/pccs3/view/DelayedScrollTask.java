package com.ralradex.pccs3.view;

/**
 * Scrolls the chat list to its last row after an image was added.
 */
final class DelayedScrollTask
    implements Runnable
{

    final ImageSendCallback callback;

    DelayedScrollTask(ImageSendCallback imageSendCallback)
    {
        callback = imageSendCallback;
    }

    @Override
    public final void run()
    {
        new ScrollToLastTask(callback.fragment).run();
    }
}
