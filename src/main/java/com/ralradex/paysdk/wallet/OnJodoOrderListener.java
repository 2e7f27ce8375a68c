package com.ralradex.paysdk.wallet;

import com.android.vending.billing.Purchase;

/**
 * Results of GooglePayService, on the main thread.
 */
public interface OnJodoOrderListener {

    void onOrderCreated(boolean ok, GooglePayInfo info, String error);

    void onOrderChecked(boolean ok, Purchase purchase, GooglePayInfo info, String error);
}
