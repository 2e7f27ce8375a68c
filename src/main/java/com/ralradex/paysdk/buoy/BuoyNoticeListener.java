/*
 * Click handler for the floating menu's notice item: it first toggles the detail menu, then shows
 * the notice screen on PayHelper.activity instead of the buoy's own context.
 */
package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.JodoSysNoticeActivity;
import com.ralradex.paysdk.payment.PayHelper;

final class BuoyNoticeListener implements View.OnClickListener {

	final OnCtrlViewTouchListener listener;

	BuoyNoticeListener(final OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(final View v) {
		// 先隐藏业务功能菜单
		this.listener.buoy.touchListener.toggleDetail();
		JodoSysNoticeActivity.show(PayHelper.activity);
	}
}
