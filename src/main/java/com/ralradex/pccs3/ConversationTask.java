/*
 * Wraps one openConversation call so a retry mechanism can run it and report errors back. The
 * constructor arguments are kept, so each retry or reopen uses the same context, key, params and
 * callback. onError sends each error either back to the callback as a failed completion with a
 * null conversation, or into another open attempt.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.pccs3.callback.RetryTask;

import org.json.JSONObject;

/**
 * Opens a conversation as a retryable task; onError chooses by errCode whether to report, retry or
 * reinitialise.
 */
final class ConversationTask implements RetryTask {

    final PCCSManager personalCenter;
    final Context context;
    final String key;
    final JSONObject params;
    final ConversationCallback callback;

    ConversationTask(PCCSManager personalCenter, Context context, String key, JSONObject params,
                     ConversationCallback callback) {
        this.personalCenter = personalCenter;
        this.context = context;
        this.key = key;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.personalCenter.openConversation(this.context, this.key, this.params, this.callback);
    }

    @Override
    public final void onError(int errCode, Exception e) {
        switch (errCode) {
            // Passes the original exception through; ConversationJoinCallback then logs it and
            // reports the failure.
            case 0:

                if (this.callback != null) {
                    this.callback.onComplete(null, e);
                }
                break;

            case 1:// 重试

                // Reopens at once with the same arguments. No attempt count is kept here, so every
                // code 1 starts another open.
                this.personalCenter.openConversation(this.context, this.key, this.params, this.callback);

                break;

            case 2:

                if (this.callback != null) {
                    // The callback gets a new ChatException instead of e; ConversationJoinCallback
                    // reports it without logging.
                    this.callback.onComplete(null, new ChatException(this.personalCenter));
                }
                break;

            case 3:// 重新初始化后再打开会话

                // init is started before the open is handed to openConversationWhenReady, not to
                // openConversation as in the retry case.
                this.personalCenter.init(this.context, null);

                this.personalCenter.openConversationWhenReady(this.context, this.key, this.params,
                        this.callback);

                break;

            // Any other code ends the task without calling the callback.
            default:
                break;
        }
    }
}
