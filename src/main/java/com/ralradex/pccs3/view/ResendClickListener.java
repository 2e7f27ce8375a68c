/*
 * Click handler on a sent bubble's failed icon that sends its message again. It first checks the
 * chat activity's fragments and stops while a visible ChatFragment is in state 2. It then picks
 * the send call and callback by message type, so the bubble is refreshed once the outcome is
 * known.
 */
package com.ralradex.pccs3.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.ralradex.pccs3.message.ProtocolMessage;

import java.util.List;

final class ResendClickListener implements View.OnClickListener
{
    final SendContainer container;

    ResendClickListener(SendContainer container)
    {
        this.container = container;
    }

    @Override
    public final void onClick(View v)
    {
        // No resend happens while any visible ChatFragment is in state 2. Null entries in the
        // fragment list are skipped.
        if (container.context instanceof ChatActivity)
        {
            // Only a ChatActivity context has fragments to check; any other context goes straight
            // to sending.
            List<Fragment> fragments = ((ChatActivity) container.context).getSupportFragmentManager()
                    .getFragments();
            for (Fragment fragment : fragments)
            {
                if (fragment == null || !fragment.isVisible())
                {
                    continue;
                }
                if (fragment instanceof ChatFragment && 
                        ((ChatFragment) fragment).state == 2)
                {// no resend while a visible fragment is in state 2
                    return;
                }
            }
        }
        // ProtocolMessage is tried before LiveChatMessage, and a message of neither type is not
        // sent.
        if (container.message instanceof ProtocolMessage)
        {
            PCCSManager.getInstance().sendMessage(
                    container.context, (ProtocolMessage) container.message, new ChatSendCallback(this));
        }
        else if (container.message instanceof LiveChatMessage)
        {
            PCCSManager.getInstance().sendMessage(
                    container.context, (LiveChatMessage) container.message, new MessageSendCallback(this));
        }
    }

}
