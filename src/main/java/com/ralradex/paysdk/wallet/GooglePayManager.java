/*
 * Drives one in-app billing purchase through IabHelper, keeping the order fields and a single live
 * instance in static state. start records the order, resolves the product id, tears down any
 * previous instance and calls startSetup with a SetupFinishedListener; queryInventory,
 * queryInventoryWithOrder and launchPurchase hand further listener objects to the same helper.
 * Each of these dereferences instance, so they work only between start and releaseResources, which
 * disposes the helper and clears instance.
 */
package com.ralradex.paysdk.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.IabHelper;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.GwItem;

import java.util.List;

public final class GooglePayManager extends BaseGooglePayListener {

	static GooglePayManager instance = null;

	static String logTag = "GooglePayListener";
	private static Context appContext = null;
	private static ProgressDialog progressDialog = null;
	static String productId;
	static String cpOrderId;
	static String uid;
	static String serverId;
	static String serverName;
	static String roleName;
	static int roleLevel;
	static int price;
	static boolean priceFixed;
	static String ext;
	static String productName;
	static String itemId;
	static String token;
	IabHelper iabHelper;

	/**
	 * The superclass receives the static token, which is why start assigns token before it
	 * constructs the new instance.
	 */
	private GooglePayManager(Context context) {
		super(context, token);
		appContext = context;
	}

	public static void start(Context context, String cpOrderId, String uid,
			String serverId, String serverName, String roleName,
			int roleLevel, int price, boolean priceFixed, String ext,
			String productName, String itemId, String token) {
		// An itemId matching an entry of the configured item list supplies the product id;
		// otherwise the id is the configured prefix followed by the price, e.g. prefix "gem_" and
		// price 500 give "gem_500". Resetting to null first keeps the previous order's id from
		// carrying over.
		productId = null;
		if (!StringUtil.isBlank(itemId)) {
			List<GwItem> itemIds = ProductListLoader.loadItems(context, JodoConfig.getGwItemList(context));
			if (!itemIds.isEmpty())
				for (GwItem item : itemIds)
					if (item.getItemId().equals(itemId)) {
						productId = item.getProductId();
						break;
					}
		}
		if (StringUtil.isBlank(productId)) {
			String prefix = JodoConfig.getGwProductPrefix(context);
			productId = prefix + price;
		}
		GooglePayManager.cpOrderId = cpOrderId;
		GooglePayManager.uid = uid;
		GooglePayManager.serverId = serverId;
		GooglePayManager.serverName = serverName;
		GooglePayManager.roleName = roleName;
		GooglePayManager.price = price;
		GooglePayManager.roleLevel = roleLevel;
		GooglePayManager.priceFixed = priceFixed;
		GooglePayManager.ext = ext;
		GooglePayManager.productName = productName;
		GooglePayManager.itemId = itemId;
		GooglePayManager.token = token;
		// A previous purchase is disposed and its dialog dismissed before the new instance
		// replaces it; an exception here is only printed, and the new instance is still created.
		if (instance != null) {
			try {
				instance.iabHelper.dispose();
				instance.iabHelper = null;
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				instance = null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		instance = new GooglePayManager(context);
		instance.iabHelper = new IabHelper(context, JodoConfig.getGwPublickey(context));
		instance.iabHelper.enableDebugLogging(true);
		GooglePayActivityOld.showProgress();
		instance.iabHelper.startSetup(new SetupFinishedListener());
	}

	public static void queryInventory() {
		GooglePayActivityOld.showProgress();
		instance.iabHelper
				.queryInventoryAsync(new QueryInventoryListener());
	}

	public static void queryInventoryWithOrder(String productId, int statusCode, String payload
			, int counter, String message) {
		instance.iabHelper
				.queryInventoryAsync(new QueryInventoryRetryListener
						(productId, statusCode, payload
								, counter, message));
	}

	public static boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return instance.iabHelper.handleActivityResult(requestCode,
				resultCode, data);
	}

	public static void launchPurchase() {
		// The cast requires start to have been given an Activity; 10001 is the request code that
		// handleActivityResult must later see, and cpOrderId is passed as the extraData argument.
		instance.iabHelper.launchPurchaseFlow((Activity) appContext, productId,
				10001, new PurchaseFinishedListener(), cpOrderId);
	}

	public static void serverHandleError() {
		try {
			GooglePayActivityOld.dismissProgress();
			String message = "Please reopen the payment page and try again";
			// With exNet set, the failure goes to SdkManager through ErrorLogRunnable with a retry
			// message; otherwise ServerErrorRunnable is posted. The finally block releases the
			// helper even if finishing the activity throws.
			if(ManifestConfig.instance.getExNet()) {
				LogUtil.d("IAPListener.serverHandleError.1");
				TaskRunner.post(new ErrorLogRunnable(instance, cpOrderId, message));
				LogUtil.d("IAPListener.serverHandleError.2");
			} else {
				TaskRunner.post(new ServerErrorRunnable(instance));
			}
			LogUtil.d("IAPListener.serverHandleError.3");
			finishHostActivity();
		} finally {
			releaseResources();
		}
	}

	static void finishHostActivity() {
		try {
			if (appContext instanceof Activity)
				((Activity) appContext).finish();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Null-checked so it can follow serverHandleError or run twice; after it, any static call that
	 * reaches instance.iabHelper throws until start runs again.
	 */
	static void releaseResources() {
		if (instance != null) {
			if (instance.iabHelper != null) {
				instance.iabHelper.dispose();
				instance.iabHelper = null;
			}
			instance = null;
		}
		GooglePayActivityOld.dismissProgress();
		progressDialog = null;
	}

	final void showErrorDialog(String msg) {
		LogUtil.e(logTag + ", **** TrivialDrive Error: " + msg);
		String message = "Error: " + msg;
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setMessage(message);
		builder.setNeutralButton("OK", new AlertOkListener(this));
		LogUtil.d(logTag + ", Showing alert dialog: " + message);
		builder.create().show();
	}

}
