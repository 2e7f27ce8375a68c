/*
 * Packs one order's fields into intent extras and starts CheckPayResultService with them when run.
 * The constructor only stores the values, and nothing is sent until run is called, so whoever
 * schedules this Runnable decides when the service starts.
 */
package com.ralradex.paysdk;

import android.content.Context;
import android.content.Intent;

/**
 * Starts CheckPayResultService for one order, with the extras it reads.
 */
final class PayResultServiceStarter implements Runnable {

    /**
     * Used both to build the explicit intent and to start the service.
     */
    final Context context;
    final String cpOrderId;
    final String uid;
    final String serverId;
    final String serverName;
    final String roleName;
    final int roleLevel;
    /**
     * price and roleLevel go out as int extras and priceFixed as a boolean, and every other field
     * as a String.
     */
    final int price;
    final boolean priceFixed;
    final String ext;
    final String productName;
    final String itemid;
    final String token;
    final String gwOrderId;
    final String gwResultToken;

    PayResultServiceStarter(Context context, String cpOrderId, String uid, String serverId, String serverName, String roleName,
                            int roleLevel, int price, boolean priceFixed, String ext, String productName, String itemid,
                            String token, String gwOrderId, String gwResultToken) {
        this.context = context;
        this.cpOrderId = cpOrderId;
        this.uid = uid;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.price = price;
        this.priceFixed = priceFixed;
        this.ext = ext;
        this.productName = productName;
        this.itemid = itemid;
        this.token = token;
        this.gwOrderId = gwOrderId;
        this.gwResultToken = gwResultToken;
    }

    @Override
    public final void run() {
        // Names the service class directly, so only CheckPayResultService gets these extras.
        Intent intent = new Intent(context, CheckPayResultService.class);
        intent.putExtra("cporderid", cpOrderId);
        intent.putExtra("uid", uid);
        intent.putExtra("serverid", serverId);
        intent.putExtra("servername", serverName);
        intent.putExtra("rolename", roleName);
        intent.putExtra("rolelevel", roleLevel);
        intent.putExtra("price", price);
        intent.putExtra("priceFixed", priceFixed);
        intent.putExtra("ext", ext);
        intent.putExtra("productName", productName);
        intent.putExtra("itemid", itemid);
        intent.putExtra("token", token);
        // The keys follow no single style ("cporderid", "priceFixed", "gw_order_id"). Extras are
        // looked up by exact key, so the reading side must use them exactly as they are written
        // here.
        intent.putExtra("gw_order_id", gwOrderId);
        intent.putExtra("gw_result_token", gwResultToken);
        context.startService(intent);
    }
}
