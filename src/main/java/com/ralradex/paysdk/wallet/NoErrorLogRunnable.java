/*
 * Reports the activity's order id to SdkManager with the fixed code 3 and detail "noError"; the id
 * is read when run executes, not at construction.
 */
package com.ralradex.paysdk.wallet;

import com.ralradex.paysdk.auth.SdkManager;

final class NoErrorLogRunnable implements Runnable {
    final GooglePayActivity activity;

    NoErrorLogRunnable(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SdkManager.onOrderResult(activity.payInfo.getCpOrderId(), 3, "noError");
    }
}
