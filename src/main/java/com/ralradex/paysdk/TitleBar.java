package com.ralradex.paysdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.acitivity.BaseActivity;

/**
 * The title bar of an SDK screen: the view with the given id name, holding the title text
 * (jodoplay_title_text), the close button (jodoplay_title_close) and the logo
 * (jodoplay_logo_in_title).
 */
public final class TitleBar {

	public View closeButton;

	private Context context;
	private TextView titleText;
	private View logo;

	private TitleBar(Context context, View bar) {
		this.context = context;
		titleText = (TextView) bar.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_title_text"));
		closeButton = bar.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_title_close"));
		logo = bar.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_logo_in_title"));
	}

	/**
	 * The bar found in root under titleViewIdName.
	 */
	public static TitleBar getInstance(Context context, View root, String titleViewIdName) {
		View bar = root.findViewById(ResourceUtil.getIdentifier(context, "id", titleViewIdName));
		return new TitleBar(context, bar);
	}

	public TitleBar setCloseVisible(boolean visible) {
		closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Shows the string resource of that name.
	 */
	public TitleBar setTitle(String stringResName) {
		titleText.setText(ResourceUtil.getString(context, stringResName, ""));
		return this;
	}

	/**
	 * listener answers the close button, and the logo, which is the way back where the close
	 * button is hidden. owner is the screen the bar belongs to.
	 */
	public TitleBar setListener(View.OnClickListener listener, BaseActivity owner) {
		closeButton.setOnClickListener(listener);
		logo.setOnClickListener(listener);
		return this;
	}
}
