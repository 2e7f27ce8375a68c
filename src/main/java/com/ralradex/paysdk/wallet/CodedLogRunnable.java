/*
 * Forwards an order id, a caller-chosen result code and a detail message to
 * SdkManager.onOrderResult when posted as a task; the code is passed through unchanged.
 */
package com.ralradex.paysdk.wallet;

import com.ralradex.paysdk.auth.SdkManager;

final class CodedLogRunnable implements Runnable {
    final int code;
    final String orderId;
    final BaseGooglePayListener handler;
    final String detail;

    CodedLogRunnable(BaseGooglePayListener handler, String orderId, int code, String detail) {
        this.handler = handler;
        this.orderId = orderId;
        this.code = code;
        this.detail = detail;
    }

    @Override
    public final void run() {
        SdkManager.onOrderResult(orderId, code, detail);
    }
}
