/*
 * Receives typed chat messages and acts only on those from the problem chat. It first adopts the
 * conversation as the problem chat if none is configured yet. Messages that pass the filter are
 * parsed. Live chat messages are saved directly. Protocol messages are mapped by type to a
 * ChatMessage subclass, built by reflection and parsed. Visible ones not yet seen are marked in
 * the shared seq_id set and saved. Notifying ones are passed to the listeners that PCCSManager's
 * handler map holds under the subclass name. The class is abstract, so it is used through a
 * subclass instance.
 */
package com.ralradex.pccs3.message.handler;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.callback.MessageListener;
import com.ralradex.pccs3.chat.ChatMessage;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.MessageParser;
import com.ralradex.pccs3.message.ProtocolMessage;

import java.util.HashMap;
import java.util.Iterator;

public abstract class FilterChatMessageHandler extends AVIMTypedMessageHandler {

    /**
     * Used for config, storage, resources and toasts on every message.
     */
    protected Context context;

    public FilterChatMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        // The plain overload casts and delegates, so a message that is not an AVIMTypedMessage
        // throws ClassCastException here.
        this.onMessage((AVIMTypedMessage) message, conversation, client);
    }

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        LogUtil.d("FilterChatMessageHandler.onMessage 1");

        // This runs before the problem-chat filter, so it happens even for messages the filter
        // then drops.
        if (StringUtil.isBlank(PCCSManager.getInstance().getConfigValue(this.context, "problem_chat"))
                && !StringUtil.isBlank(conversation.getConversationId())) {

            PCCSManager.getInstance().saveProblemChat(this.context, conversation.getConversationId());
            PCCSManager.getInstance().saveChatStatus(this.context, 1);
        }

        // Messages outside the problem chat are only logged, not saved or dispatched.
        if (!PCCSManager.getInstance().isProblemChat(this.context, conversation)) {

            LogUtil.d("FilterChatMessageHandler.onMessage 11");
        } else {
            LogUtil.d("FilterChatMessageHandler.onMessage 2");

            // The casts below assume that anything not a LiveChatMessage is a ProtocolMessage.
            Message received = MessageParser.parse(message);

            if (received instanceof LiveChatMessage) {

                LogUtil.d("FilterChatMessageHandler.onMessage 21");

                // Unlike DefaultMessageHandler, this saves without raising the red point or
                // notifying. There is no handled check, so repeats are saved again.
                PCCSManager.getInstance().saveMessage(this.context, received, conversation.getConversationId(), true);
            } else {
                LogUtil.d("FilterChatMessageHandler.onMessage 3");

                Class clazz = ChatMessage.classFor((ProtocolMessage) received);
                if (clazz == null) {
                    // Only a fixed tag is logged; the toast below carries the message details.
                    LogUtil.e("FilterChatMessageHandler");
                    // Unknown types only show a toast with the message id and content.
                    ToastUtil.show(ResourceUtil.getString(this.context, "jodoplay_service_receive_message_invalid", "")
                            + received.getMessageId() + "," + received.getContent(), this.context);
                } else {
                    LogUtil.d("FilterChatMessageHandler.onMessage 4");

                    try {
                        LogUtil.d("FilterChatMessageHandler.onMessage 41");

                        // Needs a public no-argument constructor on the mapped subclass; failures
                        // land in the catches below and the message is dropped.
                        ChatMessage chatMessage = (ChatMessage) clazz.newInstance();
                        // The instance is new, so if the JSON is malformed seqId stays 0 and
                        // msgCode stays -1.
                        chatMessage.parse((ProtocolMessage) received);

                        if (chatMessage.isVisible() && !chatMessage.isHandled()) {

                            LogUtil.d("FilterChatMessageHandler.onMessage 411");

                            // Marked before saving, so a repeat with the same seq_id is not stored
                            // twice.
                            chatMessage.markHandled();

                            // The raw received message is saved, not the parsed chatMessage.
                            PCCSManager.getInstance().saveMessage(this.context, received, conversation.getConversationId(), true);
                        }

                        LogUtil.d("FilterChatMessageHandler.onMessage 42");

                        // A visible message just marked reads as handled and returns. Only
                        // messages whose seq_id no visible message has marked reach listeners.
                        boolean handled = chatMessage.isHandled();
                        // Example: a TextMessage is visible but not notifying, so it is saved once
                        // and returns here. A StatusMessage is invisible but notifying, so it is
                        // not saved and goes on to listeners unless its seq_id was already marked.
                        if (!chatMessage.shouldNotify() || handled) {
                            return;
                        }

                        String clazzName = chatMessage.getClass().getName();
                        // With no listeners registered for this class the message is simply
                        // dropped.
                        if (!PCCSManager.getInstance().getHandlerMap().containsKey(clazzName)) {
                            return;
                        }

                        // Listeners are keyed by the message's class name, and their HashMap order
                        // is unspecified.
                        Iterator iterator = ((HashMap) PCCSManager.getInstance().getHandlerMap().get(clazzName)).values()
                                .iterator();

                        // A listener set is looked up again for each message, so listeners
                        // registered later see later messages.
                        while (iterator.hasNext()) {
                            MessageListener messageListener = (MessageListener) iterator.next();
                            try {
                                // Each listener failure is logged so the remaining listeners still
                                // run.
                                messageListener.onMessage(chatMessage);
                            } catch (Exception e) {
                                LogUtil.e(e);
                            }
                        }

                        LogUtil.d("FilterChatMessageHandler.onMessage 43");
                    } catch (InstantiationException e) {
                        LogUtil.e(e);
                    } catch (IllegalAccessException e) {
                        LogUtil.e(e);
                    }

                    // Reached after dispatch or after a caught reflection failure, but not after
                    // the early returns above.
                    LogUtil.d("FilterChatMessageHandler.onMessage 5");

                }
            }
        }
    }

}
