/*
 * Sends the two order requests to the payment server on an IntentService worker and delivers their
 * outcome to a static OnJodoOrderListener. start stores the listener and queues an intent carrying
 * the GooglePayInfo and a RequestType; onHandleIntent builds a signed parameter list, executes the
 * request and hands the raw response to CheckResultRunnable or CheckResultTaskRunnable through
 * TaskRunner. checkPayResult turns a check response into an onOrderChecked call. The listener and
 * the last Purchase are static, shared by every queued request, and cleared in onDestroy.
 */
package com.ralradex.paysdk.wallet;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.vending.billing.Purchase;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.AppsflyerService;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;
import com.ralradex.paysdk.payment.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GooglePayService extends IntentService {

    /**
     * Replaced on every start call, so when two requests are queued, both report to the listener
     * passed last.
     */
    static OnJodoOrderListener orderListener;

    /**
     * Set only by startWithPurchase and passed back in each onOrderChecked call; plain start
     * leaves whatever value is already here.
     */
    static Purchase purchase;

    public GooglePayService() {
        super("GooglePayService");
    }

    /**
     * <p>异步调起请求下单和查询订单状态的 Service
     * @param context
     * @param payInfo
     * @param listener
     * @param requestType create order or check&delivery only
     */
    public static void start(Context context, GooglePayInfo payInfo, OnJodoOrderListener listener
            , RequestType requestType) {

        // Checked before the intent is queued so the caller fails at once; onHandleIntent checks
        // again because onDestroy clears this static field.
        if (listener == null) {
            throw new IllegalStateException("OnJodoOrderListener can't be null.");
        }
        orderListener = listener;

        Intent intent = new Intent(context, GooglePayService.class);
        intent.putExtra("RequestType", requestType);
        intent.putExtra("payInfo", payInfo);
        context.startService(intent);
    }

    public static void startWithPurchase(Context context, GooglePayInfo payInfo, OnJodoOrderListener listener
            , RequestType requestType, Purchase purchase) {

        // The purchase's order id and token are copied into payInfo before it is parceled into the
        // intent, since the parceled copy is what onHandleIntent reads.
        GooglePayService.purchase = purchase;
        payInfo.setPurchaseOrderId(GooglePayService.purchase.getOrderId());
        payInfo.setPurchaseToken(GooglePayService.purchase.getToken());

        start(context, payInfo, listener, requestType);
    }

    /**
     * Requires orderListener to be set; CheckResultRunnable routes every creation failure through
     * here.
     */
    static void alertCreateOrderError(GooglePayInfo payInfo, String error) {
        orderListener.onOrderCreated(false, payInfo, error);
        LogUtil.d("GooglePayService.alertCreateOrderError.2");
        LogUtil.d("GooglePayService.alertCreateOrderError.3");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (orderListener == null) {
            throw new IllegalStateException("OnJodoOrderListener can't be null.");
        }

        GooglePayInfo payInfo = intent.getParcelableExtra("payInfo");
        RequestType requestType = (RequestType) intent.getSerializableExtra("RequestType");
        switch (requestType) {
            case CREATE_ORDER: {

                List headers = HeaderManager.INSTANCE.getHeaders();

                String token = payInfo.getToken();
                String cpOrderId = payInfo.getCpOrderId();
                String uid = payInfo.getUid();
                String serverId = payInfo.getServerId();
                String serverName = payInfo.getServerName();
                String roleName = payInfo.getRoleName();
                String ext = payInfo.getExt();
                String productName = payInfo.getProductName();
                String itemId = payInfo.getItemId();
                int price = payInfo.getPrice();
                int roleLevel = payInfo.getRoleLevel();
                boolean priceFixed = payInfo.isPriceFixed();

                FingerInfo fi = FingerInfo.getFinger(this);
                String gamePkg = getPackageName();
                // The game's own versionCode, sent as a string both in clear and inside the
                // signature.
                String gameVc = "" + PackageInfoUtil.getPackageInfo(this, gamePkg).versionCode;

                // psw is the PayHelper.signParams result over the device uid, package, version
                // code, the three manifest ids, every order field and the exNet flag, in this
                // argument order; changing any of these values or their order changes the psw that
                // is sent.
                List<NameValuePair> list = buildBaseParams(
                        fi, gamePkg, gameVc
                        , token
                        , PayHelper.signParams(fi.getUid(this),
                                gamePkg, gameVc,
                                ManifestConfig.instance.getCpId(),
                                ManifestConfig.instance.getGameId(),
                                ManifestConfig.instance.getChannel(),
                                cpOrderId, uid, serverId, serverName,
                                roleName, String.valueOf(roleLevel), String.valueOf(price),
                                String.valueOf(priceFixed),
                                ext, productName, itemId, ManifestConfig.instance.getExNet().toString()));

                list.add(new BasicNameValuePair("cporderid", cpOrderId));
                list.add(new BasicNameValuePair("uid", uid));
                list.add(new BasicNameValuePair("serverid", serverId));
                list.add(new BasicNameValuePair("servername", serverName));
                list.add(new BasicNameValuePair("rolename", roleName));
                list.add(new BasicNameValuePair("rolelevel", String.valueOf(roleLevel)));
                list.add(new BasicNameValuePair("price", String.valueOf(price)));
                list.add(new BasicNameValuePair("priceFixed", String.valueOf(priceFixed)));
                list.add(new BasicNameValuePair("ext", ext));
                list.add(new BasicNameValuePair("productName", productName));
                list.add(new BasicNameValuePair("itemid", itemId));

                // Caching and retry are turned off, so each create request is sent once and its
                // response is never reused.
                String result = HttpRequestBuilder.create(this
                        , "https://mpay.example/payapi/gwallet"
                        , list, headers)
                        .setCacheable(false).setRetryable(false).execute();

                // The response is parsed later in CheckResultRunnable, not here; the service
                // passes itself as both the service and the Context.
                TaskRunner.post(new CheckResultRunnable(this,
                        result, this,
                        cpOrderId, payInfo));
                break;
            }
            case CHECK_AND_DELIVERY: {
                // 查询 Google 订单的支付结果
                String token = payInfo.getToken();
                String cpOrderId = payInfo.getCpOrderId();
                String gwOrderId = payInfo.getGwOrderId();
                String gwResultToken = payInfo.getGwResultToken();
                // The uid sent for a check is the current account's token, not the uid stored in
                // payInfo.
                String uid = JodoAccountManager.getInstance(this).getCurrentAccount().getToken();

                List headers = HeaderManager.INSTANCE.getHeaders();

                FingerInfo fi = FingerInfo.getFinger(this);
                String gamePkg = getPackageName();
                String gameVc = "" + PackageInfoUtil.getPackageInfo(this, gamePkg).versionCode;

                String productId = payInfo.getProductId();
                String payOpenId = payInfo.getWalletPackageName();

                // Here the signature covers uid, productId, gwOrderId, payOpenId, gwResultToken
                // and the same literal "true" that is sent as the json parameter.
                List<NameValuePair> list = buildBaseParams(
                        fi, gamePkg, gameVc
                        , token
                        , PayHelper.signParams(fi.getUid(this),
                                gamePkg, gameVc,
                                ManifestConfig.instance.getCpId(),
                                ManifestConfig.instance.getGameId(),
                                ManifestConfig.instance.getChannel(),
                                uid, productId, gwOrderId,
                                payOpenId, gwResultToken, "true"));

                // Without gwOrderId all gw_ fields and jodowalletpn are left out; jodowalletpn is
                // also left out when payOpenId is null or empty.
                if (gwOrderId != null) {
                    if (!TextUtils.isEmpty(payOpenId)) {
                        list.add(new BasicNameValuePair("jodowalletpn", payOpenId));
                    }
                    list.add(new BasicNameValuePair("gw_product_id", productId));
                    list.add(new BasicNameValuePair("gw_order_id", gwOrderId));
                    list.add(new BasicNameValuePair("gw_result_token", gwResultToken));
                }
                list.add(new BasicNameValuePair("json", "true"));
                list.add(new BasicNameValuePair("uid", uid));

                try {
                    LogUtil.d("AppsflyerService.onHandleIntent 41");
                    String checkPayResultResult = HttpRequestBuilder
                            .create(this, "https://mpay.example/payapi/corp/check_goolgepay_result.do"
                                    , list, headers)
                            .setCacheable(false).setRetryable(false).execute();
                    LogUtil.i("checkPayResultResult, " + checkPayResultResult);
                    TaskRunner.post(new CheckResultTaskRunnable(this,
                            checkPayResultResult, this
                            , cpOrderId, gwOrderId, payInfo));
                } catch (Exception e) {
                    // A failed request is reported straight to the listener as a failed check,
                    // skipping CheckResultTaskRunnable; the null test covers a listener already
                    // cleared by onDestroy.
                    if (orderListener != null) {
                        orderListener
                                .onOrderChecked(false, purchase, payInfo, "failed with connect to pay center");
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * <p>建立基本参数：push_uid，gamePkg，gameVc，cpid，gameid，channel，token，psw
     * @param fi
     * @param gamePkg
     * @param gameVc
     * @param token
     * @param psw
     * @return
     */
    private List buildBaseParams(FingerInfo fi, String gamePkg
            , String gameVc, String token, String psw) {
        // Returns the eight base fields in fixed order: device uid, package, version code, cp id,
        // game id, channel, token and the signature.
        List<NameValuePair> list = new ArrayList<NameValuePair>();

        list.add(new BasicNameValuePair("push_uid", fi.getUid(this)));
        list.add(new BasicNameValuePair("gamePkg", gamePkg));
        list.add(new BasicNameValuePair("gameVc", gameVc));
        list.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
        list.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
        list.add(new BasicNameValuePair("channel", ManifestConfig.instance.getChannel()));

        list.add(new BasicNameValuePair("token", token));
        list.add(new BasicNameValuePair("psw", psw));
        return list;
    }

    /**
     * Starts from the statusCode given by checkPayResult (5), and the server's state.code
     * overrides it: 0 sets 3, 1000 sets 4, and 1007 with a wallet order id reports failure at once
     * and returns. A success callback happens only when the status is 3 and gpOrderId is non-null,
     * carrying the cporderid from data, or null if it is absent. A null gpOrderId fails even after
     * code 0. A parse error keeps 5, so non-JSON text with gpOrderId "x" ends as "Error statusCode
     * 5". Each path returns true after reporting.
     */
    private static boolean handleCheckResponse(int statusCode, String response
            , Context context, String gpOrderId, GooglePayInfo payInfo) {
        String cpOrderId = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("state")) {
                JSONObject state = json.getJSONObject("state");
                if (state.has("code")) {
                    // equals(0) compares with a boxed Integer, so the code must parse as the
                    // integer 0; a string "0" or 0.0 falls through to the other branches.
                    if (state.get("code").equals(0)) {
                        statusCode = 3;

                        // 流程成功时，读取 cp 订单号，并用价格统计 appsflyer
                        if (json.has("data")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data.has("cporderid")) {
                                cpOrderId = data.getString("cporderid");
                            }

                            if (data.has("price")) {
                                // The price is read as a string and passed to
                                // AppsflyerService.sendOrderEvent; an exception there is only
                                // printed, so it cannot turn a successful check into a failure.
                                String p = data.getString("price");
                                try {
                                    LogUtil.i("AppsFlyerLib, order_completed BEFORE, price=" + p);
                                    AppsflyerService.sendOrderEvent(context, String.valueOf(p));
                                    LogUtil.i("AppsFlyerLib, order_completed AFTER, price=" + p);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LogUtil.i("server return no price");
                            }
                        } else {
                            LogUtil.i("server return no data");
                        }
                    } else if (state.get("code").equals(1000)){
                        statusCode = 4;
                    } else if (state.get("code").equals(1007) && gpOrderId != null) {
                        orderListener.onOrderChecked(false, purchase, payInfo,
                                "CPAY_NOT_FOUND ERROR with not null gp_order_id");
                        return true;
                    }
                } else {
                    LogUtil.i("CheckPayResultService: return code not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gpOrderId == null) {
            orderListener.onOrderChecked(false, purchase, payInfo, "no google wallet order id");
        } else {
            LogUtil.d("GooglePayService, check result: " + statusCode);
            if (3 == statusCode) {
                payInfo.setCpOrderId(cpOrderId);
                orderListener.onOrderChecked(true, purchase, payInfo, null);
            } else {
                orderListener.onOrderChecked(false, purchase, payInfo, "Error statusCode " + statusCode);
            }
        }
        return true;
    }

    // 以初始状态码 5 处理查询结果
    static boolean checkPayResult(String response, Context context, String gpOrderId, GooglePayInfo payInfo) {
        return handleCheckResponse(5, response, context, gpOrderId, payInfo);
    }

    @Override
    public void onDestroy() {
        // Clearing both statics means a later request must pass through start again to set the
        // listener, or onHandleIntent throws.
        orderListener = null;
        purchase = null;
        super.onDestroy();
    }
}
