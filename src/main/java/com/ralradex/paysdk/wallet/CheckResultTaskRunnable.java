/*
 * Task that passes a pay-center reply, the Google order id and the pay info to
 * GooglePayService.checkPayResult when run.
 */
package com.ralradex.paysdk.wallet;

import android.content.Context;

/**
 * Hands the check-and-delivery reply to GooglePayService on the main thread.
 */
final class CheckResultTaskRunnable implements Runnable {
    final String response;
    final Context context;
    final String gwOrderId;
    final GooglePayInfo info;

    /**
     * The service and cpOrderId arguments are not stored. run() uses only the response, context,
     * Google order id and info.
     */
    CheckResultTaskRunnable(GooglePayService service, String response, Context context,
                            String cpOrderId, String gwOrderId, GooglePayInfo info) {
        this.response = response;
        this.context = context;
        this.gwOrderId = gwOrderId;
        this.info = info;
    }

    @Override
    public final void run() {
        GooglePayService.checkPayResult(response, context, gwOrderId, info);
    }
}
