/*
 * Reacts to a connect result, but only while the fragment has an activity. It hides the connecting
 * view, resends fragment.messageList with a SendFailureListener, shows a success toast and clears
 * the conversation_created_not_init preference. Status 0 or 1 opens the service layout, marks the
 * session active, saves the problem type and sets the shared static serviceAvailable to true.
 * Status 2 shows the problem layout, clears the saved problem chat, logs out and sets
 * serviceAvailable to false. Any other status gets only the common steps.
 */
package com.ralradex.pccs3.view;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.chat.ChatMessage;
import com.ralradex.pccs3.chat.StatusMessage;
import com.ralradex.pccs3.callback.MessageListener;

/**
 *<p>
 *处理连接结果
 *</p>
 */
final class ConnectResultHandler implements MessageListener
{
    /** 上级引用 */
    final ChatFragment fragment;

    /**
     * 构造函数
     *@param chatFragment 上级引用
     */
    ConnectResultHandler(ChatFragment chatFragment)
    {
        fragment = chatFragment;
    }

    @Override
    public final void onMessage(ChatMessage message)
    {
        // 排除没有start的情况
        if (!(fragment.getActivity() == null))
        {
            // 隐藏正在连接提示
            fragment.connectingView.setVisibility(View.GONE);
            // 重新发送消息列表，结果由SendFailureListener处理
            PCCSManager.getInstance().resendMessages(fragment.getActivity(), fragment.messageList,
                new SendFailureListener(this));

            Toast.makeText(
                fragment.getActivity(),
                ResourceUtil.getString(fragment.getActivity(),
                    "jodoplay_service_connect_success", ""), Toast.LENGTH_SHORT)
                .show();
            // The cast runs after the resend and toast, so a non-StatusMessage throws only once
            // those have happened.
            StatusMessage statusMessage = (StatusMessage)message;
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putBoolean("conversation_created_not_init", false);
            // apply commits the edit in the background without waiting for the disk write.
            editor.apply();
            switch (statusMessage.getStatus())
            {
                case 0:
                case 1:
                    fragment.serviceLayout.setVisibility(View.VISIBLE);
                    fragment.problemLayout.setVisibility(View.GONE);
                    PCCSManager.getInstance().markSessionActive(fragment.getActivity());
                    PCCSManager.getInstance().saveProblemType(fragment.getActivity(), fragment.problemType);
                    // serviceAvailable is static, so every ChatFragment instance sees this value.
                    ChatFragment.serviceAvailable = true;
                    fragment.state = 1;
                    break;
                case 2:
                    // 设置显示提交
                    fragment.problemLayout.setVisibility(View.VISIBLE);
                    // 服务断开 无法发送，清除问题
                    PCCSManager.getInstance().saveProblemChat(fragment.getActivity(), null);
                    PCCSManager.getInstance().logout(fragment.getActivity());
                    fragment.ready = true;
                    ChatFragment.serviceAvailable = false;
                    break;
                default:
                    break;
            }
        }
    }
}
