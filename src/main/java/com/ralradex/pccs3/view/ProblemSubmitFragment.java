/*
 * A support form where the user picks one of five problem categories, enters a nickname and a
 * description, and may add an email, then submits to open a chat screen. One static instance is
 * reused: getInstance overwrites its preset type and description, and onCreateView applies them
 * through fillDefaults and again directly. The text watchers and radio listeners re-run
 * validateInput(true) to enable or disable the submit button. Submit runs validateInput(false),
 * which also checks the email format. Two maps link the category keys "1" to "5" to their radio
 * buttons and back.
 */
package com.ralradex.pccs3.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.pccs3.PCCSManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ProblemSubmitFragment extends Fragment implements
		TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, BoundsListener {

	private static String TAG = "ProblemSubmitFragment";

	/**
	 * Static and shared, so field values and presets persist from one getInstance call and one
	 * view creation to the next.
	 */
	private static ProblemSubmitFragment instance;
	
	private AutoCompleteTextView emailInput;
	private TextView versionText;
	private LinearLayout bottomPart;

	private ArrayList inputViews;
	
	/**
	 * Maps each type key string ("1" to "5") to its radio button. fillDefaults and onCreateView
	 * use it to find the preset type's button.
	 */
	private HashMap radioButtons;
	
	static final String[] emailSuffixes = new String[] {"@gmail.com", "@yahoo.com.tw", "@yahoo.com.hk", "@hotmail.com"};
	
	private EmailAdapter emailAdapter;
	/**
	 * Static, so the double-submit guard is not tied to one view. It is set on a submit attempt
	 * and cleared when validation fails; otherwise it is cleared only when onCreateView runs
	 * again.
	 */
	private static boolean submitting = false;
	/**
	 * Set when the history link is clicked so that the following onPause keeps the form contents;
	 * onResume clears it.
	 */
	private boolean historyOpened = false;
	
	/**
	 * Written by getInstance and read when the view is created; the value is a key of radioButtons
	 * such as "3", or null.
	 */
	public String problemType = null;
	public String presetDescription = null;

	private RadioButton otherOption;
	private RadioButton gameOption;
	private RadioButton accountOption;
	private RadioButton depositOption;
	private RadioButton loginOption;

	private EditText problemDesc;
	private EditText nicknameInput;
	private Button submitButton;
	private TextView contactEmailText;
	private TextView chatHistoryLink;

	/**
	 * Inverse of radioButtons: maps each button to its type key, which selectRadioButton uses to
	 * build selectedLabel.
	 */
	private HashMap radioValues;

	private ImageButton backButton;

	/**
	 * Resource name of the error text; validateInput sets it only when the email is malformed.
	 */
	private String errorMessageKey = null;
	private String selectedLabel = "";

	/**
	 * Returns the shared instance set up with the given values
	 * @param problemType problem type
	 * @param presetDescription default description
	 * @return instance
	 */
    public static Fragment getInstance(String problemType, String presetDescription)
    {
        // The fragment is created once and reused. Later calls only overwrite the two presets,
        // which take effect the next time onCreateView runs.
        if(instance == null)
        {
            instance = new ProblemSubmitFragment();
        }
        instance.problemType = problemType;
        instance.presetDescription = presetDescription;
        return instance;
    }

	/**
	 * Returns the shared instance without preset values
	 * @return problem submit fragment instance
	 */
    public static Fragment getInstance()
    {
        // Clears both presets on the shared instance, so a later view creation starts with no type
        // and no description.
        return getInstance(null, null);
    }
    
    /**
     * Makes the five buttons act as one exclusive group: it unchecks all of them, records the
     * label, checks the given button and recomputes whether submit is allowed.
     */
    private void selectRadioButton(RadioButton radioButton)
    {
		for(Object o : radioButtons.entrySet())
		{
			RadioButton r = (RadioButton) ((Map.Entry)o).getValue();
			r.setChecked(false);
		}
		// Type key, a space, then the button text, e.g. "3 " followed by the deposit option's
		// text. It is passed to ChatFragment on submit.
		selectedLabel = radioValues.get(radioButton) + " " + radioButton.getText();
		radioButton.setChecked(true);
		submitButton.setEnabled(this.validateInput(true));
		LogUtil.v("onCreateView, selectRadioButton");
    }

    /**
     * Checks in this order: nickname, description, a checked category, then email, and stops at
     * the first failure. Example: a nickname "S1 Hero" with a blank description returns false with
     * no error key, so a submit attempt shows no toast.
     */
    private boolean validateInput(boolean forFillup)
    {
    	boolean valid = true;
    	this.errorMessageKey = null;

    	//check nickname
    	if(valid)
    	{
			valid = !StringUtil.isBlank(nicknameInput.getText().toString());
    	}

    	//check problem description
    	if(valid)
    	{
			valid = !StringUtil.isBlank(problemDesc.getText().toString());
    	}
    	
    	//check radio buttons
    	if(valid)
    	{
    		boolean checked = false;
    		for(Object o : this.radioButtons.entrySet())
    		{
    			RadioButton checkbox = (RadioButton)((Map.Entry)o).getValue();
    			if(checkbox.isChecked())
    			{
    				checked = true;
    				break;
    			}
    		}
    		if(!checked)
    		{
    			return false;
    		}
    	}
    	
    	//check email
    	if(valid)
    	{
    		// The email is checked only on submit (forFillup false), so a half-typed address never
    		// disables the button. A blank email passes.
    		if(forFillup == false)
    		{
        		String email = emailInput.getText().toString();
        		if(StringUtil.isBlank(email))
        		{
        			// empty is fine
        		}
        		else if(StringUtil.isEmail(email))
        		{
        			
        		}
        		else
        		{
        			this.errorMessageKey = "jodoplay_service_tips_illegal_email";
        			return false;
        		}
    		}
    	}

    	return valid;
    }

    /**
     * Disables submit whatever the inputs are. In onCreateView this runs after fillDefaults and
     * undoes any category it checked.
     */
    private void clearSelection()
    {
    	if(this.radioButtons != null)
    	{
    		for(Object o : this.radioButtons.entrySet())
    		{
    			RadioButton checkbox = (RadioButton)((Map.Entry)o).getValue();
    			checkbox.setChecked(false);
    		}
    	}

		submitButton.setEnabled(false);
    }

    private void fillDefaults()
    {
    	// The nickname field is prefilled with the server and role name joined by a space, e.g.
    	// "S1" and "Hero" give "S1 Hero". It is filled when either part is non-blank.
    	String server = JodoAccountManager.getInstance(getActivity()).getCurrentServerName(getActivity());
    	String nickname = JodoAccountManager.getInstance(getActivity()).getCurrentRoleName(getActivity());
    	
		if(!StringUtil.isBlank(nickname) || !StringUtil.isBlank(server))
		{
			nicknameInput.setText(server + " " + nickname);
		}
		
		for(Object o : this.radioButtons.entrySet())
		{
			RadioButton checkbox = (RadioButton)((Map.Entry)o).getValue();
			checkbox.setChecked(false);
		}
		
		// A preset description wins. The preset type, when the form has it, and with it the saved
		// email, are applied only when there is no preset description.
		if(!StringUtil.isBlank(presetDescription))
		{
			problemDesc.setText(presetDescription);
		}
		else
		{
			// A null or unknown problemType is not a key, so only the submit state is recomputed.
			if(!radioButtons.containsKey(problemType))
			{
				this.submitButton.setEnabled(this.validateInput(true));
			}
			else
			{
				this.selectRadioButton((RadioButton)radioButtons.get(problemType));
				// Restores the address that onClick saved under "CS_Data" on an earlier submit.
				emailInput.setText(PrefUtil.getString(getActivity(), "CS_Data", "email", ""));
			}
		}
    }
    
	@Override
	public void afterTextChanged(Editable s)
	{
		this.refreshSubmitState();
	}

    final void refreshSubmitState()
    {
		// Uses fill-up validation, so email format never affects the button here.
		submitButton.setEnabled(validateInput(true));
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		LogUtil.v("onCreateView, onCheckedChanged");
		// Uncheck events, including those caused by selectRadioButton itself, are ignored; only a
		// newly checked button drives selection.
		if(isChecked)
		{
			this.selectRadioButton((RadioButton)buttonView);
		}
	}

	@Override
	public void onClick(View v)
	{
		LogUtil.d("ProblemSubmitFragment.onClick 1");
		// The three view checks are separate ifs rather than else-ifs, but a view matches at most
		// one of them.
		if(v.equals(submitButton))
		{
			LogUtil.d("ProblemSubmitFragment.onClick 11");
			// A second click while a submit is in progress is dropped.
			if(submitting)
			{
				return;
			}
			LogUtil.d("ProblemSubmitFragment.onClick 12");
			submitting = true;
			
			// Full validation, including the email format.
			boolean valid = this.validateInput(false);
			if(!valid)
			{
				LogUtil.d("ProblemSubmitFragment.onClick 121");
				if(this.errorMessageKey != null)
				{
					LogUtil.d("ProblemSubmitFragment.onClick 1211");
					ToastUtil.showError(ResourceUtil.getString(this.getActivity(), this.errorMessageKey, ""), this.getActivity());
				}
				LogUtil.d("ProblemSubmitFragment.onClick 122");
				submitting = false;
				return;
			}

			LogUtil.d("ProblemSubmitFragment.onClick 13");
			String email = emailInput.getText().toString();
			// Only a non-blank email is saved, so an empty field never erases a stored address.
			if(!StringUtil.isBlank(email))
			{
				LogUtil.d("ProblemSubmitFragment.onClick 131");
				PrefUtil.putString(this.getActivity(), "CS_Data", "email", email);
			}
			LogUtil.d("ProblemSubmitFragment.onClick 14");
			final String nickname = nicknameInput.getText().toString();
			final String description = problemDesc.getText().toString();
			
			int first = 0;
			PCCSManager.getInstance();
			// first is 1 when the chat status is 1 and 0 otherwise; the history link passes 2
			// instead.
			if(PCCSManager.getChatStatus(this.getActivity()) == 1) {
				first = 1;
			}
			
			// Opens the chat screen with the nickname, the description and the "key label" string
			// from selectRadioButton.
			Fragment fragment = ChatFragment.newInstance(this.getActivity(), first, nickname, description, this.selectedLabel);
			ChatActivity.switchFragment(this.getActivity(), fragment);

			LogUtil.d("ProblemSubmitFragment.onClick 15");
		}
		
		LogUtil.d("ProblemSubmitFragment.onClick 2");
		if(v.equals(chatHistoryLink))
		{
			LogUtil.d("ProblemSubmitFragment.onClick 21");
			// Set before switching so that the onPause that follows keeps the form contents.
			historyOpened = true;
			ChatActivity.switchFragment(this.getActivity(), ChatFragment.newInstance(this.getActivity(), 2, "", "", null));
		}
		
		LogUtil.d("ProblemSubmitFragment.onClick 3");
		if(v.equals(this.backButton))
		{
			LogUtil.d("ProblemSubmitFragment.onClick 31");
			ChatActivity.goBack(this.getActivity());
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LogUtil.d("ProblemSubmitFragment.onCreateView 1");

		// Clears the static guard, because a successful submit leaves it set.
		this.submitting = false;
		// Registers this fragment as ChatActivity's current fragment.
		ChatActivity.currentFragment = this;

		View parent = ViewResourceHelper.inflateView(this.getActivity(),
				ResourceUtil.getIdentifier(this.getActivity(),
						"layout", "jodoplay_service_fragment_problem_submit"));
		
		// get input elements
		loginOption = (RadioButton)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_selection_login"));
		accountOption = (RadioButton)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_selection_account"));
		depositOption = (RadioButton)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_selection_deposit"));
		gameOption = (RadioButton)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_selection_game"));
		otherOption = (RadioButton)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_selection_other"));
		emailInput = (AutoCompleteTextView)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_input_email"));
		problemDesc = (EditText)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_input_problem_desc"));
		nicknameInput = (EditText)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_input_nickname"));
		submitButton = (Button)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_submit_btn"));
		chatHistoryLink = (TextView)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_to_chat_history"));
		versionText = (TextView)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_sdk_version"));
		backButton = (ImageButton)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_top_backbtn"));
		contactEmailText = (TextView)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_problem_submit_contact_email"));
		bottomPart = (LinearLayout)parent.findViewById(ResourceUtil.getIdentifier(this.getActivity(), "id", "jodoplay_service_problemsubmit_bottom_part"));
		
		// fill in cs contact email
		contactEmailText.setText(JodoConfig.getCsContact(this.getActivity()));
		
		// fill in sdk version string
		versionText.setText(ResourceUtil.getString(this.getActivity(), "jodoplay_service_sdk_version", "SDK V"));
		versionText.append("3.0.0.12");
		
		// fill in radio button map
        radioButtons = new HashMap();
        // Keys "1" to "5" are the values problemType is matched against.
        radioButtons.put("1", loginOption);
        radioButtons.put("2", accountOption);
        radioButtons.put("3", depositOption);
        radioButtons.put("4", gameOption);
        radioButtons.put("5", otherOption);
        
        // fill in radio button value map
        radioValues = new HashMap();
        radioValues.put(loginOption, "1");
        radioValues.put(accountOption, "2");
        radioValues.put(depositOption, "3");
        radioValues.put(gameOption, "4");
        radioValues.put(otherOption, "5");

		// fill in input element list
		inputViews = new ArrayList();
		inputViews.add(emailInput);
		inputViews.add(nicknameInput);
		inputViews.add(problemDesc);

        // bind listeners
        loginOption.setOnCheckedChangeListener(this);
        loginOption.setOnCheckedChangeListener(this);
        accountOption.setOnCheckedChangeListener(this);
        depositOption.setOnCheckedChangeListener(this);
        gameOption.setOnCheckedChangeListener(this);
        otherOption.setOnCheckedChangeListener(this);
		backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        chatHistoryLink.setOnClickListener(this);
        // Only these two fields refresh the submit state directly; the email field gets its own
        // watcher below.
        nicknameInput.addTextChangedListener(this);
        problemDesc.addTextChangedListener(this);

		// setup email input
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		// Suggestions from the adapter appear after the first typed character.
		emailInput.setThreshold(1);

		emailAdapter = new EmailAdapter(this.getActivity());
        emailInput.setAdapter(emailAdapter);
        
        emailInput.addTextChangedListener(new EmailTextWatcher(this));

		LogUtil.d("ProblemSubmitFragment.onCreateView 2");

		// fill in default values
		this.fillDefaults();

		// clear choice toggle
		this.clearSelection();

		LogUtil.d("ProblemSubmitFragment.onCreateView 3");
		
		// if a problem type is set
		if(!StringUtil.isBlank(this.problemType))
		{
			// clearSelection has just unchecked everything and disabled submit. Checking the
			// preset button fires onCheckedChanged, which reselects it and recomputes the submit
			// state. An unknown key makes get return null, so the call throws; the exception is
			// logged and nothing is left selected.
			LogUtil.d("ProblemSubmitFragment.onCreateView 31");
			try
			{
				LogUtil.d("ProblemSubmitFragment.onCreateView 311");
				((RadioButton)radioButtons.get(this.problemType)).setChecked(true);
			}
			catch(Exception e)
			{
				LogUtil.e(TAG + ", " + e.getLocalizedMessage());
			}
		}

		LogUtil.d("ProblemSubmitFragment.onCreateView 4");
		// if a problem description is set
		if(!StringUtil.isBlank(this.presetDescription))
		{
			LogUtil.d("ProblemSubmitFragment.onCreateView 41");
			// The preset description is set again here; the text watcher then refreshes the submit
			// state.
			problemDesc.setText(this.presetDescription);
		}

		LogUtil.d("ProblemSubmitFragment.onCreateView 5");
        return parent;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Leaving the form for anywhere other than the history view clears the category and the
		// description. The nickname and email are kept.
		if(!historyOpened)
		{
			//if leaving normal pages, leaving from submit page (but not go to chatting page) will clear its content
			this.clearSelection();
			this.problemDesc.setText("");
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Resets the flag so that the next pause clears the form again.
		if(this.historyOpened)
		{
			this.historyOpened = false;
		}
	}

	@Override
	public void onBoundsChanged(int left, int top, int oldLeft, int oldTop) {
		// Only vertical moves with the same left edge count. A top that grows by more than 100
		// shows the bottom part, and one that shrinks by more than 100 hides it. Example: a top
		// going from 200 to 450 shows it, 450 to 200 hides it, and 200 to 260 leaves it unchanged.
		if(left == oldLeft)
		{
			if(top-oldTop > 100)
			{
				bottomPart.setVisibility(View.VISIBLE);
			}
			if(oldTop-top > 100)
			{
				bottomPart.setVisibility(View.GONE);
			}
			this.getView().invalidate();
			
		}
	}
}
