/*
 * Click handler on an image bubble. It opens a dialog showing the image, using the message's
 * stored image path converted to a URI.
 */
package com.ralradex.pccs3.view;

import android.view.View;

import com.ralradex.pccs3.message.LiveChatMessage;

final class ImageClickListener implements View.OnClickListener
{
    final ImageMessageItem item;

    ImageClickListener(ImageMessageItem item)
    {
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // The page's message must be a LiveChatMessage for this cast.
        new ShowImageDialog(item.context, ImageMessageItem
                .toImageUri(((LiveChatMessage) item.message).getImagePath())).show();
    }

}
