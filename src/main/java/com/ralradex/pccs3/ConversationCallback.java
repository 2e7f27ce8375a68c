/*
 * Callback that receives a conversation, or an exception instead, when an operation completes.
 */
package com.ralradex.pccs3;

import com.avos.avoscloud.im.v2.AVIMConversation;

interface ConversationCallback {

    public void onComplete(AVIMConversation conversation, Exception e);
}
