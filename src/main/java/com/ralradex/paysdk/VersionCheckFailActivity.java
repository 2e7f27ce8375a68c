package com.ralradex.paysdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.pccs.PCCS;

/**
 * Tells the user that SDK init failed at the version check, in the init prompt's window. The
 * window is not cancelable, so a tap anywhere closes it.
 */
public class VersionCheckFailActivity extends JodoInitPromptActivity {

	private static int error;
	private static String errorMessage;

	public VersionCheckFailActivity() {
	}

	public static void popupJodoVersionCheckFailPromptWindow(Activity activity, int error, String errorMessage) {
		VersionCheckFailActivity.error = error;
		VersionCheckFailActivity.errorMessage = errorMessage;
		PopupWindow(activity, VersionCheckFailActivity.class);
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		View view = getMainView();
		TextView text = (TextView) view.findViewById(ResourceUtil.getIdentifier(getContext(), "id", "jodoplay_init_window_tv"));
		if (error == PCCS.ERROR_NETWORK) {
			text.setText(getStringByName("jodoplay_init_failed_network_error"));
		} else {
			text.setText(getStringByName("jodoplay_init_fail") + (errorMessage != null ? " [" + errorMessage + "]" : ""));
		}
		view.setOnClickListener(new ActivityFinisher(this));
	}
}
