/*
 * Base click handler for the pay-method dialog. It captures every order field and the dialog at
 * construction, and a click dismisses the dialog and opens the web pay view.
 * GoogleWalletClickListener and OtherPayClickListener reuse these package-visible fields and
 * override onClick to route elsewhere.
 */
package com.ralradex.paysdk.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * "Other payments" of the pay-method dialog: the web pay page. The dialog's other choices keep
 * the same order fields.
 */
class OtherPaymentsClickListener implements View.OnClickListener {
	final Context context;
	final String accountUid;
	final String serverId;
	final String serverName;
	final String roleName;
	final int roleLevel;
	final int price;
	final boolean priceFixed;
	final String ext;
	final String cpOrderId;
	final String productName;
	final String token;
	/**
	 * This is the dialog that holds the button. It is dismissed before any pay view opens, so it
	 * never stays on top of the next screen.
	 */
	final Dialog dialog;

	OtherPaymentsClickListener(final Context context, final String accountUid, final String serverId, final String serverName, final String roleName, final int roleLevel, final int price, final boolean priceFixed, final String ext, final String cpOrderId, final String productName, final String token, final Dialog dialog) {
		this.context = context;
		this.accountUid = accountUid;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.price = price;
		this.priceFixed = priceFixed;
		this.ext = ext;
		this.cpOrderId = cpOrderId;
		this.productName = productName;
		this.token = token;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		this.dialog.dismiss();
		// Null url and pay type are what both this plain choice and the wallet fallback pass.
		// OtherPayClickListener passes its configured url and pay type here instead.
		PayHelper.realShowPayView(this.context, this.accountUid, this.serverId, this.serverName, this.roleName, this.roleLevel, this.price, this.priceFixed, this.ext, this.cpOrderId, this.productName, this.token, null, null);
	}
}
