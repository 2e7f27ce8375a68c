package com.ralradex.paysdk.wallet;

/**
 * What GooglePayService is asked to do: create the order before the purchase, or check a made
 * purchase and deliver it.
 */
public enum RequestType {
    CREATE_ORDER,
    CHECK_AND_DELIVERY
}
