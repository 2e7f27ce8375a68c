/*
 * Click handler for the floating menu's customer-service item: it first toggles the detail menu,
 * then opens the customer-service screen with the arguments 1, "" and "".
 */
package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.CustomerServiceActivity;

final class BuoyCustomerServiceListener implements View.OnClickListener {

	final OnCtrlViewTouchListener listener;

	BuoyCustomerServiceListener(final OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(final View v) {
		// 先隐藏业务功能菜单
		this.listener.buoy.touchListener.toggleDetail();
		CustomerServiceActivity.open(this.listener.buoy.context, 1, "", "");
	}
}
