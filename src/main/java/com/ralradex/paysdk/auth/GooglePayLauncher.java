/*
 * Background task that loads the stored pay records from GooglePayStore for the context and, when
 * the list is not null, starts GooglePayActivity with the first record.
 */
package com.ralradex.paysdk.auth;

import android.content.Context;

import com.ralradex.paysdk.wallet.GooglePayActivity;
import com.ralradex.paysdk.wallet.GooglePayInfo;
import com.ralradex.paysdk.wallet.GooglePayStore;

import java.util.ArrayList;

final class GooglePayLauncher implements Runnable {

    final Context context;

    GooglePayLauncher(Context context) {
        this.context = context;
    }

    public final void run() {
        ArrayList payInfos = GooglePayStore.getPayInfos(context);
        if (payInfos != null) {
            GooglePayActivity.start(context, (GooglePayInfo) payInfos.get(0), true);
        }

    }
}
