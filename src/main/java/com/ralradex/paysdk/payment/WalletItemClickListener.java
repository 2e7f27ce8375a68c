/*
 * Item handler for the Google Wallet price list. It holds the items shown and the order fields;
 * the order's own price is not kept. A tap looks up the item at the tapped position, closes the
 * list dialog, and pays through Google Wallet with that item's price and product id. All other
 * order fields are passed through unchanged.
 */
package com.ralradex.paysdk.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ralradex.paysdk.GwItem;

import java.util.List;

/**
 * A price of the wallet's price list: that item is bought through Google Wallet.
 */
final class WalletItemClickListener implements AdapterView.OnItemClickListener {
	final List<GwItem> items;
	final Context context;
	final String accountUid;
	final String serverId;
	final String serverName;
	final String roleName;
	final int roleLevel;
	final boolean priceFixed;
	final String ext;
	final String cpOrderId;
	final String productName;
	final String token;
	final AlertDialog dialog;

	WalletItemClickListener(final List<GwItem> items, final Context context, final String accountUid, final String serverId, final String serverName, final String roleName, final int roleLevel, final boolean priceFixed, final String ext, final String cpOrderId, final String productName, final String token, final AlertDialog dialog) {
		this.items = items;
		this.context = context;
		this.accountUid = accountUid;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.priceFixed = priceFixed;
		this.ext = ext;
		this.cpOrderId = cpOrderId;
		this.productName = productName;
		this.token = token;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The position indexes the list directly, so the list must be in the adapter's row order.
		// For example, a tap on the third row buys items.get(2).
		final GwItem item = this.items.get(position);
		this.dialog.dismiss();
		// The price paid comes from the tapped item, not from the order, so a fixed order price
		// set elsewhere is not used here.
		PayHelper.payWithGoogleWallet(this.context, this.accountUid, this.serverId, this.serverName, this.roleName, this.roleLevel, item.getPrice().intValue(), this.priceFixed, this.ext, this.cpOrderId, this.productName, item.getProductId(), this.token);
	}
}
