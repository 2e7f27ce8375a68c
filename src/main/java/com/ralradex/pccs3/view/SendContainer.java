/*
 * Container for sent messages that adds a sending spinner and a failed icon beside the content.
 * Binding maps the message status to these icons, and the failed icon resends the message through
 * ResendClickListener. The send callbacks refresh the container so the icons can follow the new
 * status.
 */
package com.ralradex.pccs3.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;

public class SendContainer extends ContainerItem
{

    @Override
    protected final void bindHolder(ItemHolder h)
    {
        super.bindHolder(h);
        // Status 0 is drawn as sending, 1 as sent and 2 as failed. Any other status leaves the
        // icons as they were.
        switch (message.getStatus())
        {
        case 0:
            ((SendHolder) h).sendingIcon.setVisibility(View.VISIBLE);
            ((SendHolder) h).sendingIcon
                    .startAnimation(ViewResourceHelper.loadAnimation(context, ResourceUtil.getResId(context,
                            "anim", "jodoplay_service_progress_rotate")));
            ((SendHolder) h).failedIcon.setVisibility(View.INVISIBLE);
            break;
        // For sent, both icons are hidden. clearAnimation stops a spin left from status 0 on this
        // holder or a reused one.
        case 1:
        {
            ((SendHolder) h).sendingIcon.clearAnimation();
            ((SendHolder) h).sendingIcon.setVisibility(View.INVISIBLE);
            ((SendHolder) h).failedIcon.setVisibility(View.INVISIBLE);
        }
            break;
        // For failed, the tappable failed icon is shown in place of the spinner.
        case 2:
            ((SendHolder) h).sendingIcon.clearAnimation();
            ((SendHolder) h).sendingIcon.setVisibility(View.INVISIBLE);
            ((SendHolder) h).failedIcon.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    @Override
    protected final String getLayoutName()
    {
        return "jodoplay_service_send_container";
    }

    @Override
    protected final ItemHolder createHolder()
    {
        SendHolder holder = new SendHolder();
        // The content area is filled as well, because ContainerItem.release clears it through the
        // ContentHolder type that this holder extends.
        holder.layout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_content"));
        holder.sendingIcon = (ImageView) rootView
                .findViewById(ResourceUtil.getResId(context, "id", "jodoplay_service_msg_sender_sending"));
        holder.failedIcon = (ImageView) rootView
                .findViewById(ResourceUtil.getResId(context, "id", "jodoplay_service_msg_sender_failed"));
        // Set once per holder. The listener reads the container's current message on each click,
        // so a reused container resends its new message.
        holder.failedIcon.setOnClickListener(new ResendClickListener(this));
        return holder;
    }
}
