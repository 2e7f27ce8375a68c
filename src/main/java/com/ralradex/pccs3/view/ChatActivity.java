package com.ralradex.pccs3.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.pccs3.PCCSManager;

/**
 * The customer-service window: one container in which the FAQ page, the problem form, the chat and
 * the complaint page take turns. Type 1 opens the FAQ page, type 2 the live chat.
 */
public class ChatActivity extends FragmentActivity
{
    /** The page shown last. */
    static Fragment currentFragment;

    /** The FAQ page while its web view is shown. */
    static WebViewContainer activeWebContainer;

    /**
     * Opens the live chat, as asked for by a help page (agentuid, agentname).
     */
    public static void start(FragmentActivity activity, String agentuid, String agentname)
    {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("problem_type", "");
        intent.putExtra("problem_desc", "");
        activity.startActivity(intent);
    }

    /**
     * Shows the page. Each page after the first is kept on the back stack, so back returns to the
     * page before it.
     */
    static void switchFragment(Context context, Fragment fragment)
    {
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        int containerId = ResourceUtil.getResId(context, "id", "jodoplay_service_container");
        if (manager.findFragmentById(containerId) == null)
        {
            manager.beginTransaction().replace(containerId, fragment).commit();
        }
        else
        {
            manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
        }
        currentFragment = fragment;
    }

    /**
     * The live chat: the active session, or the problem form when there is none.
     */
    static void showChat(Activity activity, String problemType, String desc)
    {
        if (PCCSManager.getChatStatus(activity) == 1)
        {
            switchFragment(activity, ChatFragment.newInstance(activity, 1, "", "", null));
        }
        else
        {
            switchFragment(activity, ProblemSubmitFragment.getInstance(problemType, desc));
        }
    }

    /**
     * Back to the page before, or out of the window from the first page.
     */
    static void goBack(Activity activity)
    {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0)
        {
            manager.popBackStack();
        }
        else
        {
            activity.finish();
        }
    }

    /**
     * Redraws the chat when it is the page shown.
     */
    static void refresh(Context context)
    {
        if (currentFragment instanceof ChatFragment)
        {
            ((ChatFragment) currentFragment).refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View root = ViewResourceHelper.inflateView(this,
            ResourceUtil.getResId(this, "layout", "jodoplay_service_activity_container"));
        // The window resizes for the keyboard; the page shown is told of the new bounds.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                int oldTop, int oldRight, int oldBottom)
            {
                if (currentFragment instanceof BoundsListener && currentFragment.getView() != null)
                {
                    ((BoundsListener) currentFragment).onBoundsChanged(right, bottom, oldRight, oldBottom);
                }
            }
        });
        setContentView(root);
        int type = getIntent().getIntExtra("type", 2);
        if (type == 1)
        {
            switchFragment(this, CommonProblemsFragment.getInstance());
        }
        else
        {
            showChat(this, getIntent().getStringExtra("problem_type"), getIntent().getStringExtra("problem_desc"));
        }
    }
}
