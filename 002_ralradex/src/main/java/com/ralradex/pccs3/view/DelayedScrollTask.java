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
        callback.fragment.listView.requestFocusFromTouch();
        callback.fragment.listView.setSelection(callback.fragment.listView.getCount() - 1);
    }
}
