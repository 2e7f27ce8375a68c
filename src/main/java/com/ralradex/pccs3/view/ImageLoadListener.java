/*
 * Image loader listener that shows a progress bar while an image loads and hides it when loading
 * completes or fails. It serves either an image page, through that page's holder, or the full-size
 * image dialog, whose bar is wrapped in a new holder. A cancelled load leaves the bar as it is.
 */
package com.ralradex.pccs3.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener
{
    final ImageMessageItem item;

    final ImageHolder holder;

    ImageLoadListener(ImageMessageItem item, ImageHolder holder)
    {
        this.item = item;
        this.holder = holder;
    }

    /**
     * For the full-size image dialog: its progress bar, held as an image holder's.
     */
    ImageLoadListener(ShowImageDialog dialog)
    {
        // There is no page here; the callbacks use only the holder's progress bar.
        item = null;
        holder = new ImageHolder();
        holder.progress = dialog.progressBar;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
        // nothing to do
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        holder.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        holder.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
        holder.progress.setVisibility(View.VISIBLE);
    }
}
