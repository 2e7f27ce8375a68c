package com.ralradex.pccs3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.callback.ChangeListener;
import com.ralradex.pccs3.callback.LogoutListener;
import com.ralradex.pccs3.callback.MessageType;
import com.ralradex.pccs3.chat.StatusMessage;
import com.ralradex.pccs3.chat.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The chatting screen of the live chat. Its type is its state: 0 a new problem, 1 the active
 * session, 2 the history, which is read only. A new problem is reported to the service at once;
 * texts typed before an agent connects are kept here and sent on connect.
 */
public final class ChatFragment extends Fragment implements View.OnClickListener
{
    private static final int REQUEST_PICK_IMAGE = 1;

    /** True while an agent serves the session, so texts go out at once. */
    static boolean serviceAvailable = false;

    /** True once the user has complained about the session. */
    static boolean complained = false;

    /** 0 new problem, 1 connected, 2 history (read only). */
    int state;

    /** True once the session is over and nothing more can be sent. */
    boolean ready = false;

    /** True once the user has answered that the problem is solved. */
    boolean solved = false;

    /** The highest list position drawn so far. */
    int lastPosition = 0;

    ListView listView;

    ChatListAdapter adapter;

    /** Texts kept locally before connect; ConnectResultHandler resends them. */
    List messageList = new ArrayList();

    /** "Creating the conversation" tip, shown until an agent connects. */
    View connectingView;

    /** The text input of the bottom bar. */
    View serviceLayout;

    /** "Create a new problem", shown when the session is closed. */
    View problemLayout;

    /** The send and image buttons; once the session is over they only show a tip. */
    View sendButton, imageButton;

    SharedPreferences prefs;

    /** The problem label, e.g. "3 Deposit", saved when an agent connects. */
    String problemType;

    private EditText inputText;

    private View inputArea;

    private View newMessageTip;

    private View backButton;

    private View complainButton;

    /** Rows in the list the last time it changed. */
    private int shownCount = 0;

    private boolean loadingHistory = false;

    /**
     * A new chatting screen. With a description, the problem is reported when it is created.
     */
    public static Fragment newInstance(Activity activity, int type, String nickname, String desc,
        String problemLabel)
    {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("nick_name", nickname);
        args.putString("problem_desc", desc);
        // Without a label the session's saved problem type stays.
        args.putString("problem_type",
            problemLabel == null ? PCCSManager.getProblemType(activity) : problemLabel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the user to confirm that the current problem is done; onReady goes ahead, onError backs
     * out.
     */
    static void prepare(Context context, final Callback callback)
    {
        new AlertDialog.Builder(context)
            .setMessage(ResourceUtil.getString(context, "jodoplay_service_done_problem_to_new_problem_tips", ""))
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    callback.onReady();
                }
            })
            .setNegativeButton(ResourceUtil.getString(context, "jodoplay_service_cancel", ""),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        callback.onError();
                    }
                })
            .setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    callback.onError();
                }
            })
            .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        state = args.getInt("type");
        problemType = args.getString("problem_type");
        prefs = getActivity().getSharedPreferences("pccs_config", Context.MODE_PRIVATE);
        if (state != 2)
        {
            PCCSManager.getInstance().registerHandler("chat", StatusMessage.class, new ConnectResultHandler(this));
        }

        String nickname = args.getString("nick_name");
        String desc = args.getString("problem_desc");
        if (state == 1)
        {
            serviceAvailable = true;
        }
        if (state != 2 && !StringUtil.isBlank(desc))
        {
            // A new problem: it waits for an agent, who has not been complained about yet.
            if (state == 0)
            {
                serviceAvailable = false;
                prefs.edit().putBoolean("conversation_created_not_init", true).apply();
            }
            complained = false;
            PCCSManager.getInstance().setAttribute("email",
                PrefUtil.getString(getActivity(), "CS_Data", "email", ""));
            PCCSManager.getInstance().sendReport(getActivity(), nickname, desc, problemType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.d("ChatFragment.onCreateView " + state);
        ChatActivity.currentFragment = this;
        Activity activity = getActivity();
        View view = ViewResourceHelper.inflateView(activity,
            ResourceUtil.getResId(activity, "layout", "jodoplay_service_fragment_chatting"));
        listView = (ListView) view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_chatlist"));
        connectingView = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_creating_tips_in_chatting"));
        problemLayout = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_click_to_create_problem_in_chatting"));
        inputArea = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_bottom_input_area"));
        serviceLayout = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_input_bottom"));
        inputText = (EditText) view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_bottom_inputtext"));
        sendButton = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_bottom_sendbtn"));
        imageButton = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_bottom_sendimage_btn"));
        newMessageTip = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_new_msg_tip"));
        backButton = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_top_backbtn"));
        complainButton = view.findViewById(ResourceUtil.getResId(activity, "id", "jodoplay_service_goto_complain"));

        problemLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        newMessageTip.setOnClickListener(this);
        backButton.setOnClickListener(this);
        complainButton.setOnClickListener(this);

        newMessageTip.setVisibility(View.GONE);
        problemLayout.setVisibility(View.GONE);
        if (state == 2)
        {
            connectingView.setVisibility(View.GONE);
            inputArea.setVisibility(View.GONE);
        }
        else
        {
            connectingView.setVisibility(prefs.getBoolean("conversation_created_not_init", false)
                ? View.VISIBLE : View.GONE);
            inputArea.setVisibility(View.VISIBLE);
            serviceLayout.setVisibility(View.VISIBLE);
        }

        shownCount = 0;
        lastPosition = 0;
        adapter = new ChatListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Scrolled to the top: the older messages are loaded.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0)
                {
                    loadHistory();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }
        });
        if (state != 2 && (solved || ready))
        {
            endSession();
        }
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        PCCSManager manager = PCCSManager.getInstance();
        // While the chat is shown, its messages are saved here without a red point or a
        // notification, and each saved one comes to the list.
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, manager.getPushHandler());
        manager.setChangeListener(new ChangeListener()
        {
            @Override
            public void onChange(List messages)
            {
                if (adapter != null)
                {
                    adapter.updateData(messages, false);
                }
            }
        });
        manager.setLogoutListener(new LogoutListener()
        {
            @Override
            public void onLogout()
            {
                if (getActivity() != null && state != 2)
                {
                    endSession();
                }
            }
        });
        // The newest messages, including those that came while the chat was not shown.
        adapter.updateData(manager.getMessages(getActivity(), -1), false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        PCCSManager manager = PCCSManager.getInstance();
        AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, manager.getPushHandler());
        manager.setChangeListener(null);
        manager.setLogoutListener(null);
    }

    /**
     * Called by the adapter after its rows changed. New rows scroll the list to the end when the
     * end was in view; otherwise the new-message tip shows.
     */
    final void notifyMessagesChanged()
    {
        boolean atEnd = lastPosition >= shownCount - 1;
        boolean added = adapter.getCount() > shownCount;
        shownCount = adapter.getCount();
        adapter.notifyDataSetChanged();
        if (added && !loadingHistory)
        {
            if (atEnd)
            {
                listView.post(new FocusScrollTask(this));
            }
            else
            {
                newMessageTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws the list; once the problem is solved, sending is over.
     */
    final void refresh()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if (solved && getActivity() != null)
        {
            endSession();
        }
    }

    /**
     * The session is over: nothing more can be sent, and a new problem can be created.
     */
    private void endSession()
    {
        problemLayout.setVisibility(View.VISIBLE);
        new ReadyCallback(this).onReady();
    }

    /**
     * Puts the page of messages before the first row above it.
     */
    final void loadHistory()
    {
        List older = PCCSManager.getInstance().getMessages(getActivity(), adapter.getLastTime());
        loadingHistory = true;
        long added = adapter.updateData(older, true);
        loadingHistory = false;
        if (added > 0)
        {
            listView.setSelection((int) added);
        }
    }

    @Override
    public void onClick(View view)
    {
        Activity activity = getActivity();
        if (view == sendButton)
        {
            sendText();
        }
        else if (view == imageButton)
        {
            if (!serviceAvailable)
            {
                ToastUtil.showTip(ResourceUtil.getString(activity, "jodoplay_service_tips_cant_send_yet", ""), activity);
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick,
                ResourceUtil.getString(activity, "jodoplay_service_pick_a_image_text", "")), REQUEST_PICK_IMAGE);
        }
        else if (view == problemLayout)
        {
            ChatActivity.switchFragment(activity, ProblemSubmitFragment.getInstance());
        }
        else if (view == newMessageTip)
        {
            newMessageTip.setVisibility(View.GONE);
            listView.post(new ScrollToLastTask(this));
        }
        else if (view == backButton)
        {
            ChatActivity.goBack(activity);
        }
        else if (view == complainButton)
        {
            ChatActivity.switchFragment(activity, ComplainFragment.getInstance(state));
        }
    }

    /**
     * Sends the typed text, or keeps it locally until an agent connects.
     */
    private void sendText()
    {
        Activity activity = getActivity();
        if (ready)
        {
            ToastUtil.showTip(ResourceUtil.getString(activity,
                "jodoplay_service_tips_the_problem_solved_cant_send_msg", ""), activity);
            return;
        }
        String text = inputText.getText().toString();
        if (StringUtil.isBlank(text))
        {
            ToastUtil.showTip(ResourceUtil.getString(activity, "jodoplay_service_send_content_null", ""), activity);
            return;
        }
        inputText.setText("");
        if (serviceAvailable)
        {
            TextMessage message = new TextMessage();
            message.setText(text);
            PCCSManager.getInstance().sendMessage(activity, message.toMessage(), new TextSendCallback(this));
        }
        else
        {
            PCCSManager.getInstance().sendLocalMessage(activity, text, true, new TextSendCallback(this));
        }
    }

    /**
     * A picked image is copied into the app's cache and sent from there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null
            || data.getData() == null)
        {
            return;
        }
        Activity activity = getActivity();
        try
        {
            String path = copyToCache(activity, data.getData());
            PCCSManager.getInstance().sendMessageWithType(activity, "", path, MessageType.IMAGE,
                new ImageSendCallback(this));
        }
        catch (IOException e)
        {
            LogUtil.e(e);
            ToastUtil.showTip(ResourceUtil.getString(activity, "jodoplay_service_repick_a_image_text", ""), activity);
        }
    }

    private static String copyToCache(Context context, Uri uri) throws IOException
    {
        File file = new File(context.getCacheDir(), "pccs_image_" + System.currentTimeMillis());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null)
        {
            throw new IOException("no image at " + uri);
        }
        byte[] image = FileUtil.readAll(in);
        OutputStream out = new FileOutputStream(file);
        try
        {
            out.write(image);
        }
        finally
        {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
