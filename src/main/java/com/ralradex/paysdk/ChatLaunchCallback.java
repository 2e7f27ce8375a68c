package com.ralradex.paysdk;

import android.content.Intent;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.callback.ResultCallback;
import com.ralradex.pccs3.view.ChatActivity;

/**
 * Opens the chat window once the chat is initialized, and closes CustomerServiceActivity when the
 * user comes back from it. The result may come on any thread; the window is opened on the main
 * thread.
 */
final class ChatLaunchCallback implements ResultCallback, Runnable {
    final CustomerServiceActivity activity;
    final int type;
    final String problemType;
    final String problemDesc;
    private boolean failed = false;

    ChatLaunchCallback(CustomerServiceActivity activity, int type, String problemType, String problemDesc) {
        this.activity = activity;
        this.type = type;
        this.problemType = problemType;
        this.problemDesc = problemDesc;
    }

    @Override
    public final void onStart() {
        LogUtil.d("ChatLaunchCallback.onStart");
    }

    @Override
    public final void onSuccess() {
        TaskRunner.post(this);
    }

    /**
     * Code -1 means the chat was initialized already, so the window opens all the same.
     */
    @Override
    public final void onFailure(int code, Exception e) {
        if (code != -1) {
            LogUtil.e(e);
            failed = true;
        }
        TaskRunner.post(this);
    }

    @Override
    public final void run() {
        if (failed) {
            ToastUtil.show(ResourceUtil.getString(activity, "jodoplay_service_init_fail", ""), activity);
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("problem_type", problemType);
        intent.putExtra("problem_desc", problemDesc);
        activity.startActivity(intent);
        activity.finishOnResume = true;
    }
}
