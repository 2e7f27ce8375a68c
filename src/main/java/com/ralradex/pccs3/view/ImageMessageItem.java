/*
 * Shows an image message in a chat bubble. The message's image path becomes a URI, and the shared
 * image loader draws it into the holder's image view while an ImageLoadListener toggles the
 * holder's progress bar. Tapping the image opens the full image through ImageClickListener, which
 * uses the same URI rule.
 */
package com.ralradex.pccs3.view;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageMessageItem extends ServicePage
{

    static String toImageUri(String path)
    {
        if (path.startsWith("http"))
        {
            return path;
        }
        return "file://" + path;
    }

    @Override
    protected final void bindHolder(ItemHolder h)
    {
        ImageHolder holder = (ImageHolder) h;
        // The message must be a LiveChatMessage here.
        String uri = toImageUri(((LiveChatMessage) message).getImagePath());
        // init has to run before imageLoader is read.
        ImageLoaderHelper.init(context);
        ImageLoader loader = ImageLoaderHelper.imageLoader;
        ImageLoaderHelper.init(context);
        loader.displayImage(uri, holder.image, ImageLoaderHelper.displayOptions,
                new ImageLoadListener(this, holder));
    }

    @Override
    final String getTitle()
    {
        return null;
    }

    @Override
    protected final String getLayoutName()
    {
        // Sent and received images use the same layout.
        return "jodoplay_service_chat_item_imagemsg_sender";
    }

    @Override
    protected final ItemHolder createHolder()
    {
        ImageHolder holder = new ImageHolder();
        holder.image = (ImageView) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_chatting_msg"));
        holder.progress = (ProgressBar) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_chatting_progressBar"));
        // set listener
        holder.image.setOnClickListener(new ImageClickListener(this));
        return holder;
    }

    /**
     * ItemBuilder has already returned this item to its pool before calling release, so nothing is
     * left to free here.
     */
    @Override
    final void release()
    {
    }

}
