/*
 * Callback for the end of the in-app pay page. It holds the order fields captured at construction.
 * onCallback schedules a server check of the order's result only when the game has an order
 * listener. It then always clears the pay-view flag, so the next payment can open its view.
 */
package com.ralradex.paysdk.payment;

import android.content.Context;

import com.ralradex.paysdk.CheckPayResultService;
import com.ralradex.paysdk.auth.SdkManager;

/**
 * The in-app pay page is done: the order's result is checked, as when the user comes back from
 * the browser (JodoPayviewActivity).
 */
final class WebviewCallback implements com.ralradex.paysdk.webviews.WebviewCallback {
	final Context context;
	final String cpOrderId;
	final String uid;
	final String serverId;
	final String serverName;
	final String roleName;
	final int roleLevel;
	final int price;
	final boolean priceFixed;
	final String ext;
	final String productName;
	final String token;

	WebviewCallback(final Context context, final String cpOrderId, final String uid, final String serverId, final String serverName, final String roleName, final int roleLevel, final int price, final boolean priceFixed, final String ext, final String productName, final String token) {
		this.context = context;
		this.cpOrderId = cpOrderId;
		this.uid = uid;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.price = price;
		this.priceFixed = priceFixed;
		this.ext = ext;
		this.productName = productName;
		this.token = token;
	}

	@Override
	public final void onCallback() {
		// With no order listener registered, no check is scheduled and the order's result is not
		// looked up.
		if (SdkManager.hasOrderListener()) {
			CheckPayResultService.scheduleCheckPayResult(this.context, this.cpOrderId, this.uid, this.serverId, this.serverName, this.roleName, this.roleLevel, this.price, this.priceFixed, this.ext, this.productName, "", this.token, null, null);
		}
		// This runs on both branches, so the flag is cleared even when no check was scheduled.
		PayHelper.resetPayViewFlag();
	}
}
