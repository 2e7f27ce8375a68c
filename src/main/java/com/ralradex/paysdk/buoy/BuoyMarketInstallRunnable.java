/*
 * Task posted by BuoyJpointListener that opens the market page for the package name it holds,
 * aimed at the com.android.vending store package.
 */
package com.ralradex.paysdk.buoy;

import com.ralradex.common.helper.MarketUtil;

final class BuoyMarketInstallRunnable implements Runnable {

	final String url;
	final BuoyJpointListener owner;

	BuoyMarketInstallRunnable(final BuoyJpointListener listener, final String url) {
		this.owner = listener;
		this.url = url;
	}

	@Override
	public final void run() {
		MarketUtil.openMarket(this.owner.listener.buoy.context, this.url, "com.android.vending", false);
	}
}
