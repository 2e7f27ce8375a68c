/*
 * A complaint form where the user picks one of two mutually exclusive reasons, can add free text,
 * and submits both as an asynchronous GET request. getInstance hands out one shared instance and
 * sets the static serviceType. onCreateView binds the views and registers this fragment as
 * ChatActivity's current fragment. onClick handles back, cancel and submit. On submit it also sets
 * the static ChatFragment.complained flag, which blocks any further complaint.
 */
package com.ralradex.pccs3.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.UrlBuilder;
import com.loopj.android.http.AsyncHttpClient;

public final class ComplainFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener
{
	/**
	 * Created lazily on the first getInstance call and then reused; nothing here resets it.
	 */
	private static ComplainFragment instance;
	private boolean submitted = false;

	/**
	 * typeYes and typeNo are the string values sent as msgType and commentType.
	 */
	private final String typeYes = "1";
	private final String typeNo = "0";
	private final String typeDefault = typeYes;
	/**
	 * These request fields stay null until the first submit fills them, just before the URL is
	 * built.
	 */
	private String msgType;
	private String commentType;
	private String commentContent;
	private String conversationId;
	private RadioButton badServiceOption;
	private RadioButton slowResponseOption;
	private ImageButton backButton;
	private EditText adviceInput;
	private Button cancelButton;
	private Button submitButton;
	/**
	 * Static, so it holds the value from the latest getInstance call. onClick uses it to choose
	 * where back, cancel and submit lead, and passes it on to ChatFragment.newInstance.
	 */
	private static int serviceType;
	public ComplainFragment()
	{
		// nothing
	}
	
    public static ComplainFragment getInstance(int type)
    {
        if(instance == null)
        {
            instance = new ComplainFragment();
        }
        // serviceType is static and overwritten on every call, even when the shared instance is
        // reused.
        serviceType = type;
        return instance;
    }

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(!isChecked)
		{
			return;
		}
		// The two options are kept exclusive by hand. Unchecking fires this listener with false,
		// which returns at once.
		if(buttonView.equals(badServiceOption) || buttonView.equals(slowResponseOption))
		{
			RadioButton radiobutton = (RadioButton)buttonView;
			badServiceOption.setChecked(false);
			slowResponseOption.setChecked(false);
			radiobutton.setChecked(true);
		}
	}

	public void onClick(View view)
	{
		if(view.equals(backButton) || view.equals(cancelButton))
		{
			// serviceType 2 returns to a ChatFragment of type 2; any other value goes through
			// showChat.
			if(serviceType == 2) {
				ChatActivity.switchFragment(getActivity(), ChatFragment.newInstance(getActivity(), serviceType, "", "", null));
			} else {
				ChatActivity.showChat(getActivity(), "", "");
			}
			return;
		}
		if(view.equals(submitButton))
		{
			// A reason is required, but the advice text may be empty.
			boolean isValid = badServiceOption.isChecked() || slowResponseOption.isChecked();
			if(!isValid)
			{
				ToastUtil.showTip(ResourceUtil.getString(getActivity(), "jodoplay_service_choose_complaint_type", ""), getActivity());
				return;
			} else if (ChatFragment.complained)
			{
				ToastUtil.showTip(ResourceUtil.getString(getActivity(), "jodoplay_service_you_have_feedback", ""), getActivity());
			} else
			{
				// The flag is set before the request is sent, so a second submit is refused even
				// if this request later fails.
				ChatFragment.complained = true;
				// Must run before the URL is built, because it fills conversationId and msgType.
				setConversationId();
				// Bad service sends commentType "0", slow response "1".
				commentType = badServiceOption.isChecked() ? typeNo : typeYes;
				commentContent = adviceInput.getText().toString();
				// Each submit creates its own client.
				AsyncHttpClient client = new AsyncHttpClient();
				// UrlBuilder has encoded the values already.
				client.setURLEncodingEnabled(false);
				// Example: choosing slow response with advice text "late" sends commentType "1",
				// msgType "1" and commentContent "late".
				String url = UrlBuilder.create().append("convid", conversationId).append("msgType", msgType)
						.append("commentType", commentType).append("commentContent", commentContent).build();
				// The request runs asynchronously. The thank-you tip and the switch back to the
				// chat happen without waiting for its response.
				client.get(getActivity(), url, new ComplainResponseHandler(this));
				
				ToastUtil.showTip(ResourceUtil.getString(getActivity(), "jodoplay_service_thanks_feedback", ""), getActivity());
				
				ChatActivity.switchFragment(getActivity(), ChatFragment.newInstance(getActivity(), serviceType, "", "", null));
			}
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Runs on every view creation, so ChatActivity always points at the complaint page while
		// it is shown.
		ChatActivity.currentFragment = this;
		// Layouts and ids are looked up by name at runtime, so a renamed resource is not caught at
		// compile time.
		View view = ViewResourceHelper.inflateView(getActivity(), ResourceUtil.getIdentifier(getActivity(), "layout", "jodoplay_service_fragment_complain"));
		backButton = (ImageButton)view.findViewById(ResourceUtil.getIdentifier(getActivity(), "id", "jodoplay_service_complain_top_backbtn"));
		badServiceOption = (RadioButton)view.findViewById(ResourceUtil.getIdentifier(getActivity(), "id", "jodoplay_service_bad_service_attitude"));
		slowResponseOption = (RadioButton)view.findViewById(ResourceUtil.getIdentifier(getActivity(), "id", "jodoplay_service_response_slow"));
		adviceInput = (EditText)view.findViewById(ResourceUtil.getIdentifier(getActivity(), "id", "jodoplay_service_complain_advice"));
		submitButton = (Button)view.findViewById(ResourceUtil.getIdentifier(getActivity(), "id", "jodoplay_submit_complain"));
		cancelButton = (Button)view.findViewById(ResourceUtil.getIdentifier(getActivity(), "id", "jodoplay_cancel_submit_complain"));
		backButton.setOnClickListener(this);
		badServiceOption.setOnCheckedChangeListener(this);
		slowResponseOption.setOnCheckedChangeListener(this);
		// A click on the advice field reaches onClick but matches none of its branches, so nothing
		// happens.
		adviceInput.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		return view;
	}
	
	private void setConversationId()
	{
		final String CONV_ID_KEY = "problem_chat";
		// The result is ignored; the call runs only for its effect before the static
		// getConfigValue lookup.
		PCCSManager.getInstance();
		conversationId = PCCSManager.getConfigValue(getActivity(), CONV_ID_KEY);
		// msgType is always typeDefault, "1".
		msgType = typeDefault;
	}
}
