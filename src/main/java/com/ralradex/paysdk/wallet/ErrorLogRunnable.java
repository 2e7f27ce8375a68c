/*
 * Reports an order result to SdkManager with the fixed code 10 and the given detail;
 * GooglePayManager.serverHandleError posts one when the exNet config flag is set.
 */
package com.ralradex.paysdk.wallet;

import com.ralradex.paysdk.auth.SdkManager;

final class ErrorLogRunnable implements Runnable {
    final String orderId;
    final BaseGooglePayListener handler;
    final String detail;

    ErrorLogRunnable(BaseGooglePayListener handler, String orderId, String detail) {
        this.handler = handler;
        this.orderId = orderId;
        this.detail = detail;
    }

    @Override
    public final void run() {
        SdkManager.onOrderResult(orderId, 10, detail);
    }
}
