/*
 * Stand-in for the in-app billing sample's purchase (com.android.vending.billing): the Google
 * order id, the item's SKU, the purchase token and the developer payload given to the flow, kept
 * as the purchase's JSON, as Play gives it.
 */
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private final String orderId;
	private final String sku;
	private final String token;
	private final String originalJson;

	Purchase(String orderId, String sku, String token, String developerPayload) {
		this.orderId = orderId;
		this.sku = sku;
		this.token = token;
		JSONObject o = new JSONObject();
		try {
			o.put("orderId", orderId);
			o.put("productId", sku);
			o.put("purchaseToken", token);
			o.put("developerPayload", developerPayload);
		} catch (JSONException e) {
			// only null keys fail, and these are fixed
		}
		originalJson = o.toString();
	}

	Purchase(String originalJson) throws JSONException {
		JSONObject o = new JSONObject(originalJson);
		this.orderId = o.optString("orderId");
		this.sku = o.optString("productId");
		this.token = o.optString("purchaseToken");
		this.originalJson = originalJson;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	String getOriginalJson() {
		return originalJson;
	}
}
