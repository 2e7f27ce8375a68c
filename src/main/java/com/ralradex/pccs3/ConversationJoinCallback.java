/*
 * Takes the result of opening a conversation and either sends the pending message into it or
 * reports failure. On success it stores the conversation id through the PCCSManager singleton,
 * then passes the held message, mindCache flag and callback to the personalCenter field's
 * sendChat. On any error it calls callback.onFailed with the same message, logging only errors
 * that are not ChatException.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.message.MessageParser;

// 会话打开后记录会话 id 并发送消息, 失败时通知回调.
final class ConversationJoinCallback implements ConversationCallback {
    final PCCSManager personalCenter;
    final Context context;
    final MessageParser message;
    final boolean mindCache;
    /**
     * May be null, in which case failures are dropped silently.
     */
    final MessageCallback callback;

    ConversationJoinCallback(PCCSManager personalCenter, Context context, MessageParser message, boolean mindCache, MessageCallback callback) {
        this.personalCenter = personalCenter;
        this.context = context;
        this.message = message;
        this.mindCache = mindCache;
        this.callback = callback;
    }

    @Override
    public final void onComplete(AVIMConversation conversation, Exception e) {
        // A null exception is the success case; the conversation is used only here.
        if (e == null) {

            PCCSManager.getInstance().saveProblemChat(context, conversation.getConversationId());
            personalCenter.sendChat(context, conversation, message, mindCache,
                    callback);
        } else if (e instanceof ChatException) {

            if (this.callback != null) {
                e.getLocalizedMessage();
                this.callback.onFailed(this.message);
            }
        } else {

            // ChatException skips this log because ConversationTask builds it for errCode 2.
            LogUtil.e(e);

            if (this.callback != null) {
                e.getLocalizedMessage();
                this.callback.onFailed(this.message);
            }
        }

    }
}
