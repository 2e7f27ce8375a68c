/*
 * Page that shows a text message's text, used for both sent and received messages. Binding parses
 * the message into a TextMessage and shows its text. The title is read back from the view, and
 * that is what a long press copies.
 */
package com.ralradex.pccs3.view;

import android.widget.TextView;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.pccs3.message.ProtocolMessage;
import com.ralradex.pccs3.chat.TextMessage;

public class TextMessageItem extends ServicePage
{

    @Override
    final String getTitle()
    {
        // Reads the bound view, so it needs a created holder and returns the text last bound.
        TextHolder h = (TextHolder) holder;
        return h.text.getText().toString();
    }

    @Override
    protected final void bindHolder(ItemHolder h)
    {
        TextHolder holder = (TextHolder) h;
        TextMessage textMessage = new TextMessage();
        // The message must be a ProtocolMessage, or the cast fails.
        textMessage.parse((ProtocolMessage) message);
        holder.text.setText(textMessage.getText());
    }

    @Override
    protected final String getLayoutName()
    {
        return "jodoplay_service_chat_item_textmsg_sender";
    }

    @Override
    protected final ItemHolder createHolder()
    {
        TextHolder holder = new TextHolder();
        holder.text = (TextView) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_chatting_msg"));
        return holder;
    }

    @Override
    final void release()
    {
        // nothing to do
    }

}
