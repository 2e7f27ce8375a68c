/*
 * Handles the pay center's reply to a create-order request of the old path. It parses the reply
 * and, when state.code is 0, starts the Google Play purchase through GooglePayManager; otherwise
 * it passes an error string to GooglePayServiceOld.showCreateOrderError. The order and role values
 * are copied in at construction so the purchase can be started with them later.
 */
package com.ralradex.paysdk.wallet;

import android.content.Context;

import com.ralradex.common.util.LogUtil;

import org.json.JSONObject;

/**
 * The order of the old path is created (state.code 0): the Google Play purchase starts on the pay
 * activity. Any other reply ends it with the error shown.
 */
final class GooglePayResultRunnable implements Runnable {
	final String response;
	final Context context;
	final String cpOrderId;
	final int price;
	final String ext;
	final String uid;
	final String serverId;
	final String serverName;
	final String roleName;
	final int roleLevel;
	final boolean priceFixed;
	final String productName;
	final String itemId;
	final String token;

	GooglePayResultRunnable(GooglePayServiceOld service, String response, Context context, String cpOrderId, int price, String ext,
			String uid, String serverId, String serverName, String roleName, int roleLevel, boolean priceFixed,
			String productName, String itemId, String token) {
		this.response = response;
		this.context = context;
		this.cpOrderId = cpOrderId;
		this.price = price;
		this.ext = ext;
		this.uid = uid;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.priceFixed = priceFixed;
		this.productName = productName;
		this.itemId = itemId;
		this.token = token;
	}

	@Override
	public final void run() {
		String error;
		try {
			JSONObject json = new JSONObject(response);
			if (json.has("state")) {
				JSONObject state = json.getJSONObject("state");
				// A state without a code counts as -1 and so falls to the error branch; for
				// example {"state":{"code":12}} gives "[error=2007,code=12]".
				int code = state.has("code") ? state.getInt("code") : -1;
				if (code == 0) {
					// The purchase flow needs the activity: it hosts Google Play's screen.
					GooglePayManager.start(GooglePayServiceOld.hostContext, cpOrderId, uid, serverId, serverName, roleName,
							roleLevel, price, priceFixed, ext, productName, itemId, token);
					return;
				}
				error = "[error=2007,code=" + code + "]";
			} else {
				error = "[error=2003]";
			}
		} catch (Exception e) {
			LogUtil.e(e);
			error = "[error=2002]";
		}
		// Reached only on failure; the success branch returns before it.
		GooglePayServiceOld.showCreateOrderError(context, cpOrderId, error);
	}
}
