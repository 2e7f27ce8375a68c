/*
 * Receives instant messages from the AVIM client and routes them. If no problem chat is saved yet,
 * it first records the conversation as the problem chat, then parses the message. Live chat
 * messages, and visible chat messages not yet handled, bump the live_chat red point, are saved
 * under the conversation and raise a notification. Chat messages that ask to notify and are not
 * marked handled go to each MessageListener registered in PCCSManager's handler map under the
 * message's class name. Unknown types are shown in a toast with their id and content.
 */
package com.ralradex.pccs3.message.handler;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.buoy.BuoyView;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.callback.MessageListener;
import com.ralradex.pccs3.chat.ChatMessage;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.MessageParser;
import com.ralradex.pccs3.message.ProtocolMessage;
import com.ralradex.pccs3.message.notice.ChatNotifier;

import java.util.HashMap;
import java.util.Iterator;

public final class DefaultMessageHandler extends AVIMMessageHandler {
    Context context;

    public DefaultMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        // Runs only when no problem_chat value is stored and the conversation has an id. The first
        // such message binds this conversation and sets chat status 1; later messages leave the
        // stored value alone.
        if (StringUtil.isBlank(PCCSManager.getInstance().getConfigValue(this.context,"problem_chat"))
                && !StringUtil.isBlank(conversation.getConversationId())) {

            PCCSManager.getInstance().saveProblemChat(this.context, conversation.getConversationId());
            PCCSManager.getInstance().saveChatStatus(this.context, 1);
        }

        LogUtil.d("DefaultMessageHandler.onMessage 1");

        // The cast requires every incoming message to be an AVIMTypedMessage.
        Message received = MessageParser.parse((AVIMTypedMessage) message);
        if (received instanceof LiveChatMessage) {
            LogUtil.d("DefaultMessageHandler.onMessage 11");
            BuoyView.incrementRedPoint(this.context, "live_chat");
            PCCSManager.getInstance().saveMessage(this.context, received, conversation.getConversationId(), true);
            ChatNotifier.notifyNewMessage(this.context, "", "");
        } else {
            LogUtil.d("DefaultMessageHandler.onMessage 2");

            // Anything that is not a LiveChatMessage is treated as a ProtocolMessage and looked up
            // by type number. Null means the type is not 1, 3, 5 or 6.
            Class clazz = ChatMessage.classFor((ProtocolMessage) received);
            if (clazz == null) {
                LogUtil.d("DefaultMessageHandler.onMessage 21");
                ToastUtil.show(ResourceUtil.getString(this.context, "jodoplay_service_receive_message_invalid", "")
                        + received.getMessageId() + "," + received.getContent(), this.context);
            } else {
                LogUtil.d("DefaultMessageHandler.onMessage 3");

                try {
                    LogUtil.d("DefaultMessageHandler.onMessage 31");

                    // Each message gets a fresh instance; parse fills its seqId, which the handled
                    // checks below rely on.
                    ChatMessage chatMessage = (ChatMessage) clazz.newInstance();
                    chatMessage.parse((ProtocolMessage) received);

                    LogUtil.d("DefaultMessageHandler.onMessage 32");

                    // Marking before saving means a repeated delivery with the same non-zero
                    // seq_id is saved and counted once. A seq_id of 0 is never marked, so such
                    // messages are saved on every delivery.
                    if (chatMessage.isVisible() && !chatMessage.isHandled()) {

                        LogUtil.d("DefaultMessageHandler.onMessage 321");

                        chatMessage.markHandled();
                        BuoyView.incrementRedPoint(this.context, "live_chat");
                        PCCSManager.getInstance().saveMessage(this.context, received, conversation.getConversationId(), true);
                        ChatNotifier.notifyNewMessage(this.context, "", "");
                    }

                    LogUtil.d("DefaultMessageHandler.onMessage 33");

                    // This is read after marking, so a visible message marked just above counts as
                    // handled and returns here. A StatusMessage, for example, is not visible and
                    // reaches the listeners unless its seq_id was marked earlier.
                    boolean handled = chatMessage.isHandled();
                    if (!chatMessage.shouldNotify() || handled) {

                        LogUtil.d("DefaultMessageHandler.onMessage 331");

                        return;
                    }

                    LogUtil.d("DefaultMessageHandler.onMessage 34");

                    String clazzName = chatMessage.getClass().getName();
                    // The handler map is keyed by full class name, and each value is a map whose
                    // values are the listeners.
                    if (!PCCSManager.getInstance().getHandlerMap().containsKey(clazzName)) {
                        return;
                    }

                    Iterator iterator = ((HashMap) PCCSManager.getInstance().getHandlerMap().get(clazzName)).values()
                            .iterator();

                    while (iterator.hasNext()) {
                        MessageListener messageListener = (MessageListener) iterator.next();
                        // Each listener's exception is logged and swallowed so one failing
                        // listener does not stop the rest.
                        try {
                            messageListener.onMessage(chatMessage);
                        } catch (Exception e) {
                            LogUtil.e(e);
                        }
                    }

                    LogUtil.d("DefaultMessageHandler.onMessage 35");
                } catch (InstantiationException e) {
                    LogUtil.e(e);
                } catch (IllegalAccessException e) {
                    LogUtil.e(e);
                }

                LogUtil.d("DefaultMessageHandler.onMessage 4");
            }
        }
    }
}
