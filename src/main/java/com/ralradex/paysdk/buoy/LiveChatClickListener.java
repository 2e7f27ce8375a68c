package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.CustomerServiceActivity;

final class LiveChatClickListener implements View.OnClickListener {
	final OnCtrlViewTouchListener listener;

	LiveChatClickListener(OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// Clears the live chat count before opening it, so the badge is gone on the next refresh.
		BuoyView.clearRedPoint(this.listener.buoy.context, "live_chat");
		this.listener.buoy.touchListener.toggleDetail();
		CustomerServiceActivity.open(this.listener.buoy.context, 2, "", "");
	}
}
