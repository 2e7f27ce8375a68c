/*
 * Interprets the order-creation response from the payment server and reports the result to the
 * static order listener held by GooglePayService. GooglePayService builds one with the raw
 * response text after its CREATE_ORDER request and posts it through TaskRunner, so the parsing and
 * the callback happen in run, not in the service's request code.
 */
package com.ralradex.paysdk.wallet;

import android.content.Context;

import org.json.JSONObject;

final class CheckResultRunnable implements Runnable {
    final Context context;
    final String orderId;
    final String response;
    final GooglePayService service;
    final GooglePayInfo info;

    CheckResultRunnable(GooglePayService service, String response, Context context,
                        String orderId, GooglePayInfo info) {
        this.service = service;
        this.response = response;
        this.context = context;
        this.orderId = orderId;
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            // Starts at -1, so a state object that has no code field is reported as a failure
            // ("[error=2007,code=-1]"); malformed JSON or a state that is not an object ends as
            // error 2002 in the catch.
            int code = -1;
            JSONObject json = new JSONObject(response);

            if (json.has("state")) {
                json = json.getJSONObject("state");
                if (json.has("code")) {
                    code = json.getInt("code");
                }

                if(code != 0){
                    GooglePayService.alertCreateOrderError(info, "[error=2007,code=" + code + "]");
                } else {
                    GooglePayService.orderListener.onOrderCreated(true, info, null);
                }
            } else {
                GooglePayService.alertCreateOrderError(info, "[error=2003]");
            }
        } catch (Exception e) {
            e.printStackTrace();
            GooglePayService.alertCreateOrderError(info, "[error=2002]");
        }
    }
}
