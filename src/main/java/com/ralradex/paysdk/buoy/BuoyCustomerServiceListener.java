package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.CustomerServiceActivity;

/**
 * Opens customer service in mode 1 with empty extra arguments, after the menu is closed.
 */
final class BuoyCustomerServiceListener implements View.OnClickListener {

	final OnCtrlViewTouchListener buoyView;

	BuoyCustomerServiceListener(final OnCtrlViewTouchListener listener) {
		this.buoyView = listener;
	}

	@Override
	public final void onClick(final View v) {
		// 先隐藏业务功能菜单
		this.buoyView.buoy.touchListener.toggleDetail();
		CustomerServiceActivity.open(this.buoyView.buoy.context, 1, "", "");
	}
}
