/*
 * Asks the payment server for the result of one order and passes the answer on.
 * scheduleCheckPayResult does not start anything itself. It gives all order fields to
 * PayResultServiceStarter and runs it after a 2000 ms delay. onHandleIntent reads those fields
 * back from intent extras and adds device, package and manifest identity. It then builds a form
 * parameter list plus a "psw" signature and posts it synchronously to the check_pay_result
 * endpoint. The response string goes to CheckPayResultTask in the background, and an exception in
 * the request step reports through GooglePayManager.serverHandleError.
 */
package com.ralradex.paysdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.wallet.GooglePayManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CheckPayResultService extends IntentService {

    /**
     * Overwritten on every scheduleCheckPayResult call, so it holds the context from the most
     * recent one.
     */
    private static Context appContext = null;

    public CheckPayResultService() {
        super("CheckPayResultService");
    }

    public static void scheduleCheckPayResult(final Context ctx, final String cpOrderId, final String uid, final String serverId, final String serverName, final String roleName,
                                              final int roleLevel, final int price, final boolean priceFixed,
                                              final String ext, final String productName, final String itemid,
                                              final String token, String gw_order_id, String gw_result_token) {
        appContext = ctx;
        final PayResultServiceStarter starter = new PayResultServiceStarter(ctx, cpOrderId, uid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, productName, itemid, token, gw_order_id, gw_result_token);
        // The 2000 ms delay applies before the service is started, not inside onHandleIntent.
        TaskRunner.runDelayed(starter, 2000);
    }

    static String serviceTag = "CheckPayResultService";

    @Override
    protected void onHandleIntent(Intent it) {

        LogUtil.d("AppsflyerService.onHandleIntent 1");

        final List<NameValuePair> headers = HeaderManager.INSTANCE.getHeaders();
        final List<NameValuePair> params = new ArrayList<NameValuePair>();

        FingerInfo finger = FingerInfo.getFinger(this);

        String packageName = getPackageName();

        // The version code is turned into a string once, for example 42 becomes "42". The same
        // string goes into both the params and the signature, which must match.
        final String gameVc = "" + PackageInfoUtil.getPackageInfo(this, packageName).versionCode;

        params.add(new BasicNameValuePair("push_uid", finger.getUid(this)));
        params.add(new BasicNameValuePair("gamePkg", packageName));
        params.add(new BasicNameValuePair("gameVc", gameVc));

        // These extra keys must match the ones the starter writes. A missing string extra is sent
        // as null, and missing numbers or flags are sent as "0" and "false".
        final String cporderid = it.getStringExtra("cporderid");

        final String uid = it.getStringExtra("uid");
        final String serverid = it.getStringExtra("serverid");
        final String servername = it.getStringExtra("servername");
        final String rolename = it.getStringExtra("rolename");
        final int rolelevel = it.getIntExtra("rolelevel", 0);
        final int price = it.getIntExtra("price", 0);
        final boolean priceFixed = it.getBooleanExtra("priceFixed", false);
        final String ext = it.getStringExtra("ext");
        final String gameProductName = it.getStringExtra("productName");
        final String itemid = it.getStringExtra("itemid");
        final String token = it.getStringExtra("token");
        final String gwOrderId = it.getStringExtra("gw_order_id");
        final String gw_result_token = it.getStringExtra("gw_result_token");

        params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
        params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
        params.add(new BasicNameValuePair("channel", ManifestConfig.instance.getChannel()));
        params.add(new BasicNameValuePair("cporderid", cporderid));
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("serverid", serverid));
        params.add(new BasicNameValuePair("servername", servername));
        params.add(new BasicNameValuePair("rolename", rolename));
        params.add(new BasicNameValuePair("rolelevel", String.valueOf(rolelevel)));
        params.add(new BasicNameValuePair("price", String.valueOf(price)));
        params.add(new BasicNameValuePair("priceFixed", String.valueOf(priceFixed)));
        params.add(new BasicNameValuePair("ext", ext));
        params.add(new BasicNameValuePair("productName", gameProductName));
        params.add(new BasicNameValuePair("itemid", itemid));
        params.add(new BasicNameValuePair("token", token));

        LogUtil.d("AppsflyerService.onHandleIntent 2");

        // The Google wallet fields are added only when a gateway order id came in. gw_product_id
        // is always an empty string.
        if (gwOrderId != null) {

            LogUtil.d("AppsflyerService.onHandleIntent 21");

            params.add(new BasicNameValuePair("gw_product_id", ""));
            params.add(new BasicNameValuePair("gw_order_id", gwOrderId));
            params.add(new BasicNameValuePair("gw_purchase_token", gw_result_token));
        }

        LogUtil.d("AppsflyerService.onHandleIntent 3");

        params.add(new BasicNameValuePair("json", "true"));

        // The argument order fixes the psw value. The list is not the same as the params: it
        // leaves out token, adds the ExNet value, and always passes gwOrderId and gw_result_token
        // even when they are null. Any change to the params needs a matching change here.
        String psw = PayHelper.signParams(
                finger.getUid(this),
                packageName,
                gameVc,
                ManifestConfig.instance.getCpId(),
                ManifestConfig.instance.getGameId(),
                ManifestConfig.instance.getChannel(), cporderid, uid, serverid, servername, rolename, String.valueOf(rolelevel), String.valueOf(price), String.valueOf(priceFixed), ext, gameProductName, itemid,
                ManifestConfig.instance.getExNet().toString(), "", gwOrderId, gw_result_token, "true"
        );
        params.add(new BasicNameValuePair("psw", psw));

        LogUtil.d("AppsflyerService.onHandleIntent 4");

        try {

            LogUtil.d("AppsflyerService.onHandleIntent 41");

            // Runs synchronously on the service worker thread, with no loading indicator and with
            // compression turned off.
            String checkPayResultResult = HttpRequestBuilder.create(this,
                    "https://mpay.paysdk.example/payapi/corp/check_pay_result.do", params, headers).setShowLoading(false).setCompress(false).execute();
            LogUtil.i("checkPayResultResult, " + checkPayResultResult);

            // Only the raw response and a few order fields (gateway order id, cp order id, price,
            // ext) are passed on. Parsing the response happens in the task.
            TaskRunner.runInBackground(new CheckPayResultTask(this, checkPayResultResult, this, gwOrderId, cporderid, price, ext));

            LogUtil.d("AppsflyerService.onHandleIntent 42");

        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures of the request and of scheduling the task, but not exceptions thrown
            // earlier while building the params.
            GooglePayManager.serverHandleError();
        }

        LogUtil.d("AppsflyerService.onHandleIntent 5");
    }

}
