/*
 * Handles a tap on the install-wallet button: it sets the activity's walletInstallStarted flag,
 * opens the store listing for the wallet package named in the pay info, stores a boolean
 * preference and closes the activity. The flag and preference are set before close, so they are
 * already in place when the activity ends.
 */
package com.ralradex.paysdk.wallet;

import android.content.Context;
import android.view.View;

import com.ralradex.common.helper.MarketUtil;
import com.ralradex.common.tools.PrefUtil;

final class InstallWalletClickListener implements View.OnClickListener {
    final Context context;
    final GooglePayActivity activity;
    final GooglePayInfo info;

    InstallWalletClickListener(GooglePayActivity activity, Context context, GooglePayInfo info) {
        this.activity = activity;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        activity.walletInstallStarted = true;

        MarketUtil.openMarket(context
                , info.getWalletPackageName()
                , "com.android.vending"
                , false);

        PrefUtil.putBoolean(context, "startToInstallJodoWallet", true);

        this.activity.close();
    }
}
