package com.ralradex.paysdk.payment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralradex.common.JodoDebugConfig;
import com.ralradex.paysdk.config.JodoConfig;

/**
 * The configured third payment ("otherpay") of the pay-method dialog: web pay on its own pay url
 * with its pay type.
 */
final class OtherPayClickListener extends OtherPaymentsClickListener {
	final String quickPayType;

	OtherPayClickListener(final Context context, final String accountUid, final String serverId, final String serverName, final String roleName, final int roleLevel, final int price, final boolean priceFixed, final String ext, final String cpOrderId, final String productName, final String token, final String quickPayType, final Dialog dialog) {
		super(context, accountUid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, cpOrderId, productName, token, dialog);
		this.quickPayType = quickPayType;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		// The debug value, when set, stands for the configured one.
		String otherPayUrl = JodoDebugConfig.getDebugConfig(this.context, "otherpayurl", null);
		if (TextUtils.isEmpty(otherPayUrl)) {
			otherPayUrl = JodoConfig.getOtherpayurl(this.context);
		}
		PayHelper.realShowPayView(this.context, this.accountUid, this.serverId, this.serverName, this.roleName, this.roleLevel, this.price, this.priceFixed, this.ext, this.cpOrderId, this.productName, this.token, otherPayUrl, this.quickPayType);
	}
}
