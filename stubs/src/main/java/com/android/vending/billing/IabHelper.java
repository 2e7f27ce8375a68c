/*
 * Stand-in for Google Play in-app billing v3, the helper of Google's sample that the code calls
 * (com.android.vending.billing). There is no Play Store here: setup succeeds, and a purchase flow
 * answers "User canceled." (unpaid) unless a test has called setNextPurchase before it; then it
 * answers with that purchase, which stays owned (in the inventory, and a second purchase of the
 * item is refused) until it is consumed; the owned purchases are kept in the device's preferences,
 * as Play keeps them for the device's account. Answers come on the main thread, and none reaches a
 * helper that was disposed of. The flow starts no activity, so no activity result is its own.
 * Google also keeps a record of what it sold, which its servers answer a game's pay server from
 * (soldPurchase).
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static String nextOrderId;
	private static String nextToken;
	/** Google's record of the purchases it sold: purchase token to the purchase's JSON. */
	private static final Map<String, String> sold = new HashMap<String, String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The account's owned, unconsumed purchases: SKU to the purchase's JSON. */
	private final SharedPreferences owned;
	private boolean debugLog;
	private boolean disposed;

	public IabHelper(Context ctx, String base64PublicKey) {
		owned = ctx.getSharedPreferences("iab_owned_purchases", Context.MODE_PRIVATE);
	}

	/**
	 * For tests only (main code and the start never call it): the next purchase flow in the
	 * process is paid, with this Google order id and purchase token.
	 */
	public static synchronized void setNextPurchase(String orderId, String token) {
		nextOrderId = orderId;
		nextToken = token;
	}

	/**
	 * Google's server side, as the pay server stand-in asks it: the purchase sold under this token,
	 * as its JSON (orderId, productId, purchaseToken, developerPayload), or null.
	 */
	public static synchronized String soldPurchase(String token) {
		return sold.get(token);
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	private void logDebug(String msg) {
		if (debugLog) {
			Log.d("IabHelper", msg);
		}
	}

	private void answer(Runnable answer) {
		final Runnable r = answer;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!disposed) {
					r.run();
				}
			}
		});
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		logDebug("Querying owned items.");
		final Inventory inv = new Inventory();
		IabResult r = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
		synchronized (IabHelper.class) {
			try {
				for (Object json : owned.getAll().values()) {
					inv.addPurchase(new Purchase((String) json));
				}
			} catch (JSONException e) {
				r = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
			}
		}
		final IabResult result = r;
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(result, inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener,
			String extraData) {
		logDebug("Constructing buy intent for " + sku + ", item type: inapp");
		final IabResult result;
		Purchase purchase = null;
		synchronized (IabHelper.class) {
			if (owned.contains(sku)) {
				result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Unable to buy item (Item Already Owned)");
			} else if (nextOrderId == null) {
				result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
			} else {
				purchase = new Purchase(nextOrderId, sku, nextToken, extraData);
				owned.edit().putString(sku, purchase.getOriginalJson()).commit();
				sold.put(nextToken, purchase.getOriginalJson());
				nextOrderId = null;
				nextToken = null;
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
			}
		}
		logDebug("Purchase of " + sku + ": " + result.getMessage());
		final Purchase info = purchase;
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onIabPurchaseFinished(result, info);
			}
		});
	}

	/** The stand-in's flow starts no activity, so no result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		logDebug("Consuming sku: " + purchase.getSku() + ", token: " + purchase.getToken());
		final IabResult result;
		synchronized (IabHelper.class) {
			if (owned.contains(purchase.getSku())) {
				owned.edit().remove(purchase.getSku()).commit();
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
			} else {
				result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku());
			}
		}
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	public void dispose() {
		logDebug("Disposing.");
		disposed = true;
	}
}
