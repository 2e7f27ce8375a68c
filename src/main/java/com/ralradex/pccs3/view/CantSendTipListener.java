package com.ralradex.pccs3.view;

import android.view.View;
import android.widget.Toast;

import com.ralradex.common.helper.ResourceUtil;

/**
 * Installed on the send button by ReadyCallback. It shows the cannot-send tip, and nothing
 * happens while the fragment has no activity.
 */
final class CantSendTipListener
    implements android.view.View.OnClickListener
{

    final ReadyCallback parent;

    CantSendTipListener(ReadyCallback readyCallback)
    {
        parent = readyCallback;
    }

    @Override
    public final void onClick(View view)
    {
        if (!(parent.fragment.getActivity() == null))
        {
            Toast.makeText(
                parent.fragment.getActivity(),
                ResourceUtil.getString(parent.fragment.getActivity(),
                    "jodoplay_service_tips_the_problem_solved_cant_send_msg", ""),
                Toast.LENGTH_SHORT).show();
        }
    }
}
