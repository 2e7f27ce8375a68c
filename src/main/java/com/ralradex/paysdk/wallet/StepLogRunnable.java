/*
 * Forwards an order id and a detail message to SdkManager.onOrderResult with the fixed code 4 each
 * time it runs as a posted task.
 */
package com.ralradex.paysdk.wallet;

import com.ralradex.paysdk.auth.SdkManager;

final class StepLogRunnable implements Runnable {
    final String orderId;
    final BaseGooglePayListener handler;
    final String detail;

    StepLogRunnable(BaseGooglePayListener handler, String orderId, String detail) {
        this.handler = handler;
        this.orderId = orderId;
        this.detail = detail;
    }

    @Override
    public final void run() {
        SdkManager.onOrderResult(orderId, 4, detail);
    }
}
