package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.wallet.GooglePayManager;

import org.json.JSONObject;

/**
 * Reads the check_pay_result reply and tells the game: state.code 0 is success (3), 1000 is a
 * failed order (4), any other answer an exception (5). An order paid through Google Play (a
 * Google order id is given) is first consumed, and GooglePayManager reports it.
 */
final class CheckPayResultTask implements Runnable {

    /**
     * How often the purchase is looked up again when the inventory query fails.
     */
    private static final int CONSUME_RETRIES = 3;

    final String response;
    final Context context;
    final String gwOrderId;
    final String cpOrderId;
    final int price;

    CheckPayResultTask(CheckPayResultService service, String response, Context context, String gwOrderId, String cpOrderId, int price, String ext) {
        this.response = response;
        this.context = context;
        this.gwOrderId = gwOrderId;
        this.cpOrderId = cpOrderId;
        this.price = price;
    }

    @Override
    public final void run() {
        int statusCode = 5;
        String message = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("state")) {
                JSONObject state = json.getJSONObject("state");
                if (state.has("msg")) {
                    message = state.getString("msg");
                }
                if (state.has("code")) {
                    if (state.get("code").equals(0)) {
                        statusCode = 3;
                        String orderPrice = String.valueOf(price);
                        if (json.has("data") && json.getJSONObject("data").has("price")) {
                            orderPrice = json.getJSONObject("data").getString("price");
                        }
                        try {
                            AppsflyerService.sendOrderEvent(context, orderPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (state.get("code").equals(1000)) {
                        statusCode = 4;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        if (message == null) {
            message = statusCode == 3 ? "noError" : "Error statusCode " + statusCode;
        }
        LogUtil.d("CheckPayResultTask, " + cpOrderId + " result: " + statusCode);
        PayHelper.resetPayViewFlag();

        if (gwOrderId == null) {
            SdkManager.onOrderResult(cpOrderId, statusCode, message);
        } else {
            try {
                GooglePayManager.queryInventoryWithOrder(null, statusCode, cpOrderId, CONSUME_RETRIES, message);
            } catch (Exception e) {
                // The purchase flow is gone; the game still gets the result.
                LogUtil.e(e);
                SdkManager.onOrderResult(cpOrderId, statusCode, message);
            }
        }
    }
}
