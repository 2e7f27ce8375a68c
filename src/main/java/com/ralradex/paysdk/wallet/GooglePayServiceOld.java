/*
 * Builds and sends a create-order request from intent extras on the IntentService worker thread.
 * Device fingerprint, package and version, manifest config and order fields are collected into a
 * parameter list. The values are signed with PayHelper.signParams into psw, and the list is posted
 * to the gwallet endpoint. The reply goes to GooglePayResultRunnable through TaskRunner. A request
 * failure goes to showCreateOrderError, which dismisses the progress dialog and then shows the
 * error. The static hostContext is shared with finishHostActivity, which closes it only when it is
 * an Activity.
 */
package com.ralradex.paysdk.wallet;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Older create-order service: reads the order fields from intent extras, signs them, posts them,
 * and hands the reply to GooglePayResultRunnable.
 */
public class GooglePayServiceOld extends IntentService {

	private static String logTag = "GooglePayService";
	/**
	 * finishHostActivity acts on this only when it is an Activity.
	 */
	static Context hostContext;

	public GooglePayServiceOld() {
		super("GooglePayService");
	}

	/**
	 * Any error from finishing the activity is printed and swallowed.
	 */
	static void finishHostActivity() {
		try {
			// instanceof is false for null, so a null hostContext does nothing.
			if (hostContext instanceof Activity) {
				((Activity) hostContext).finish();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * <p>
	 * 关闭进度框，并延时提示下单错误
	 */
	static void showCreateOrderError
			(Context context, String message, String error) {
		LogUtil.d("GooglePayService.alertCreateOrderError.1");
		TaskRunner.post(new DismissProgressRunnable());
		LogUtil.d("GooglePayService.alertCreateOrderError.2");
		// The dismissal is posted first and the error 500 ms later, so the progress dialog is gone
		// before the error appears.
		TaskRunner.postDelayed(new ShowErrorRunnable(context, error, message), 500L);
		LogUtil.d("GooglePayService.alertCreateOrderError.3");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		LogUtil.d("GooglePayService.onHandleIntent 1");
		List headers;
		headers = HeaderManager.INSTANCE.getHeaders();

		List<NameValuePair> list = new ArrayList<NameValuePair>();

		String cpOrderId;
		String uid;
		String serverId;
		String serverName;
		String roleName;
		int roleLevel;
		int price;
		boolean priceFixed;
		String ext;
		String productName;
		String productId;
		String token;

		// 获取push_id
		FingerInfo fi = FingerInfo.getFinger(this);
		String gamePkg = getPackageName();
		// The version code is sent as a decimal string, e.g. 57 becomes "57".
		String gameVc = "" + PackageInfoUtil.getPackageInfo(this, gamePkg).versionCode;
		list.add(new BasicNameValuePair("push_uid", fi.getUid(this)));
		list.add(new BasicNameValuePair("gamePkg", gamePkg));
		list.add(new BasicNameValuePair("gameVc", gameVc));
		// A missing string extra gives null, which is still added to the list and passed to the
		// signer.
		cpOrderId = intent.getStringExtra("cporderid");
		uid = intent.getStringExtra("uid");
		serverId = intent.getStringExtra("serverid");
		serverName = intent.getStringExtra("servername");
		roleName = intent.getStringExtra("rolename");
		// Missing int extras become 0 and a missing priceFixed becomes false. These defaults are
		// both sent and signed.
		roleLevel = intent.getIntExtra("rolelevel", 0);
		price = intent.getIntExtra("price", 0);
		priceFixed = intent.getBooleanExtra("priceFixed", false);
		ext = intent.getStringExtra("ext");
		productName = intent.getStringExtra("productName");
		productId = intent.getStringExtra("itemid");

		// The token is sent as a parameter but is not among the signed values.
		token = intent.getStringExtra("token");

		// The order of parameters in the list differs from the signing order. Only the order of
		// the signParams arguments affects psw.
		list.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
		list.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
		list.add(new BasicNameValuePair("channel", ManifestConfig.instance.getChannel()));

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
		list.add(new BasicNameValuePair("itemid", productId));
		list.add(new BasicNameValuePair("token", token));
		// exnet is sent as a parameter and is also the last signed value.
		list.add(new BasicNameValuePair("exnet", ManifestConfig.instance.getExNet().toString()));

		// 计算并添加psw参数
		String psw = PayHelper.signParams(fi.getUid(this),
				gamePkg,
				gameVc,
				ManifestConfig.instance.getCpId(),
				ManifestConfig.instance.getGameId(),
				ManifestConfig.instance.getChannel(),
				cpOrderId,
				uid, serverId, serverName, roleName, String.valueOf(roleLevel),
				String.valueOf(price), String.valueOf(priceFixed), ext, productName, productId
				, ManifestConfig.instance.getExNet().toString());
		// psw is added last, after every value it signs has been added to the list.
		list.add(new BasicNameValuePair("psw", psw));

		LogUtil.d("GooglePayService.onHandleIntent 2");

		try {
			LogUtil.d("GooglePayService.onHandleIntent 21");
			// Caching and retrying are both off, so the order request is attempted once.
			String googlePayResult = HttpRequestBuilder.create
					(this, "https://mpay.example/payapi/gwallet"
							, list, headers)
					.setCacheable(false).setRetryable(false).execute();
			LogUtil.i("googlePayResult, " + googlePayResult);
			// The order fields read from the intent are passed along, so the runnable can handle
			// the reply without the intent. Parsing and callbacks happen there, not on this worker
			// thread.
			TaskRunner.post(new GooglePayResultRunnable(this
					, googlePayResult, this
					, cpOrderId, price, ext, uid, serverId, serverName,
					roleName, roleLevel, priceFixed, productName, productId, token));
			LogUtil.d("GooglePayService.onHandleIntent 3");
		} catch (Exception e) {
			e.printStackTrace();
			// cpOrderId is passed as the message and "[error=2001]" as the error. Only failures
			// from the request and the posting inside this try are caught. An exception earlier in
			// the method, such as from reading package info, propagates.
			showCreateOrderError(this, cpOrderId, "[error=2001]");
		}
	}
}
