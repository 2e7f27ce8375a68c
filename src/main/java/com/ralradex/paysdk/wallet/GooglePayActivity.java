package com.ralradex.paysdk.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.ralradex.common.tools.AppScanner;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.payment.PayHelper;

/**
 * Pays one order through Google Wallet: the order is created at the pay center, bought on Google
 * Play, kept until delivered (GooglePayStore), then checked and delivered by the pay center. An
 * order kept from an earlier launch goes straight to the check.
 */
public class GooglePayActivity extends Activity implements OnJodoOrderListener {

    /**
     * Request code of the Google Play purchase screen.
     */
    static final int PURCHASE_REQUEST = 10001;

    GooglePayInfo payInfo;

    /**
     * Set when the user went to install the wallet app instead of paying.
     */
    boolean walletInstallStarted = false;

    private boolean stored;
    private boolean resultReported = false;
    private IabHelper iabHelper;
    private ProgressDialog progress;

    /**
     * @param stored true for an order kept from an earlier launch, false for a new one
     */
    public static void start(Context context, GooglePayInfo payInfo, boolean stored) {
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("stored", stored);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payInfo = getIntent().getParcelableExtra("payInfo");
        stored = getIntent().getBooleanExtra("stored", false);
        // Set while the pay view is open; close() resets it.
        PayHelper.payViewShowing = true;
        if (stored) {
            showProgress("jodoplay_checking_order");
            GooglePayService.start(this, payInfo, this, RequestType.CHECK_AND_DELIVERY);
            return;
        }
        String walletPn = payInfo.getWalletPackageName();
        if (!TextUtils.isEmpty(walletPn) && !AppScanner.isAppInstalled(this, walletPn)) {
            showInstallWallet();
            return;
        }
        showProgress("jodoplay_network_communicating");
        GooglePayService.start(this, payInfo, this, RequestType.CREATE_ORDER);
    }

    /**
     * The wallet app that pays is missing: a tap on the prompt opens its store page.
     */
    private void showInstallWallet() {
        View v = ViewResourceHelper.inflateView(this, ResourceUtil.getResId(this, "layout", "jodoplay_check_jodowallet_dialog"));
        TextView title = (TextView) v.findViewById(ResourceUtil.getResId(this, "id", "tv_title_check_jodowallet"));
        title.setText(ResourceUtil.getString(this, "jodoplay_tv_check_jodowallet_title", ""));
        v.setOnClickListener(new InstallWalletClickListener(this, this, payInfo));
        setContentView(v);
    }

    @Override
    public void onOrderCreated(boolean ok, GooglePayInfo info, String error) {
        if (!ok) {
            LogUtil.e("GooglePayActivity, create order " + payInfo.getCpOrderId() + ": " + error);
            report(4, ResourceUtil.getString(this, "jodoplay_create_order_error", "") + error);
            close();
            return;
        }
        iabHelper = new IabHelper(this, JodoConfig.getGwPublickey(this));
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isFailure() || iabHelper == null) {
                    GooglePayLogger.appendLog(GooglePayActivity.this, "setup", result.getMessage());
                    report(4, result.getMessage());
                    close();
                    return;
                }
                dismissProgress();
                iabHelper.launchPurchaseFlow(GooglePayActivity.this, payInfo.getProductId(), PURCHASE_REQUEST,
                        new IabHelper.OnIabPurchaseFinishedListener() {
                            @Override
                            public void onIabPurchaseFinished(IabResult purchaseResult, Purchase purchase) {
                                onPurchased(purchaseResult, purchase);
                            }
                        }, payInfo.getCpOrderId());
            }
        });
    }

    private void onPurchased(IabResult result, Purchase purchase) {
        if (result.isFailure() || purchase == null) {
            GooglePayLogger.appendLog(this, "purchase", result.getMessage());
            report(4, result.getMessage());
            close();
            return;
        }
        // Kept until the pay center has delivered it, so a lost check is done again at next login.
        payInfo.setPurchaseOrderId(purchase.getOrderId()).setPurchaseToken(purchase.getToken());
        GooglePayStore.save(this, payInfo);
        showProgress("jodoplay_checking_order");
        GooglePayService.startWithPurchase(this, payInfo, this, RequestType.CHECK_AND_DELIVERY, purchase);
    }

    @Override
    public void onOrderChecked(boolean ok, Purchase purchase, GooglePayInfo info, String error) {
        if (ok) {
            GooglePayStore.remove(this, payInfo.getCpOrderId());
            resultReported = true;
            TaskRunner.post(new NoErrorLogRunnable(this));
            consumeAndClose(purchase);
            return;
        }
        LogUtil.e("GooglePayActivity, check order " + payInfo.getCpOrderId() + ": " + error);
        if ("Error statusCode 4".equals(error)) {
            // The pay center refused the order: nothing is left to deliver.
            GooglePayStore.remove(this, payInfo.getCpOrderId());
            report(4, error);
        } else {
            report(5, error);
        }
        close();
    }

    /**
     * A delivered purchase is consumed so the product can be bought again. An order kept from an
     * earlier launch has no purchase at hand: it is looked up in the owned ones.
     */
    private void consumeAndClose(final Purchase purchase) {
        final IabHelper.OnConsumeFinishedListener consumed = new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase p, IabResult result) {
                if (result.isFailure()) {
                    GooglePayLogger.appendLog(GooglePayActivity.this, "consume", result.getMessage());
                }
                close();
            }
        };
        if (purchase != null && iabHelper != null) {
            iabHelper.consumeAsync(purchase, consumed);
            return;
        }
        iabHelper = new IabHelper(this, JodoConfig.getGwPublickey(this));
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isFailure() || iabHelper == null) {
                    close();
                    return;
                }
                iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult queryResult, Inventory inventory) {
                        Purchase owned = queryResult.isFailure() || inventory == null ? null : inventory.getPurchase(payInfo.getProductId());
                        if (owned != null && iabHelper != null) {
                            iabHelper.consumeAsync(owned, consumed);
                        } else {
                            close();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        report(4, "cancel");
        close();
    }

    private void report(int code, String message) {
        if (!resultReported) {
            resultReported = true;
            SdkManager.onOrderResult(payInfo.getCpOrderId(), code, message);
        }
    }

    private void showProgress(String textName) {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        progress.setMessage(ResourceUtil.getString(this, textName, ""));
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    private void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Ends the payment: the progress goes, billing is released and the activity closes.
     */
    void close() {
        if (walletInstallStarted) {
            report(4, "wallet not installed");
        }
        dismissProgress();
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
        PayHelper.resetPayViewFlag();
        finish();
    }
}
