/*
 * Wallet choice of the pay-method dialog. It reuses the order fields captured by
 * OtherPaymentsClickListener and closes the dialog before going on. It first tries to show the
 * Google Wallet price list.
 */
package com.ralradex.paysdk.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * "Google Wallet" of the pay-method dialog: the wallet's price list, or web pay if it cannot be
 * shown.
 */
final class GoogleWalletClickListener extends OtherPaymentsClickListener {

	GoogleWalletClickListener(final Context context, final String accountUid, final String serverId, final String serverName, final String roleName, final int roleLevel, final int price, final boolean priceFixed, final String ext, final String cpOrderId, final String productName, final String token, final Dialog dialog) {
		super(context, accountUid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, cpOrderId, productName, token, dialog);
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		// Any exception from building the price list is caught and printed, and the order then
		// falls back to the web pay view.
		try {
			PayHelper.showWalletPriceDialog(this.context, this.accountUid, this.serverId, this.serverName, this.roleName, this.roleLevel, this.price, this.priceFixed, this.ext, this.cpOrderId, this.productName, this.token);
		} catch (Exception e) {
			e.printStackTrace();
			// The null url and pay type match what the plain "Other payments" choice passes, so a
			// failure lands on the same page.
			PayHelper.realShowPayView(this.context, this.accountUid, this.serverId, this.serverName, this.roleName, this.roleLevel, this.price, this.priceFixed, this.ext, this.cpOrderId, this.productName, this.token, null, null);
		}
	}
}
