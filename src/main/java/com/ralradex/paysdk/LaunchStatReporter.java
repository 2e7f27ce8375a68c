package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;
import com.ralradex.pccs.PCCS;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Reports the game's launch to the JODO_LAUNCH_URL meta-data, whose answer is the online config: a
 * JSON object of settings (JodoConfig's) and "lns", the login names of the device. "cs" is 1 when
 * the customer-service chat asked, which is no game launch. Blocking: run it in the background.
 */
final class LaunchStatReporter implements Runnable {

	private final InitSDKService service;
	private final Context context;
	private final boolean csMode;
	private final InitSDKCallback callback;

	LaunchStatReporter(InitSDKService service, Context context, boolean csMode, InitSDKCallback callback) {
		this.service = service;
		this.context = context;
		this.csMode = csMode;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onStart();
		List<NameValuePair> params = VersionManager.gameParams(context);
		params.add(new BasicNameValuePair("cs", csMode ? "1" : "0"));
		String response;
		try {
			response = HttpRequestBuilder.create(service, ManifestConfig.instance.getLaunchUrl(), params,
					HeaderManager.INSTANCE.getHeaders()).setGzip(false).setEncrypt(false).execute();
		} catch (Exception e) {
			LogUtil.e(e);
			callback.onFailure(PCCS.ERROR_NETWORK, e);
			return;
		}
		LogUtil.d("LaunchStatReporter: " + response);
		if (response == null) {
			callback.onFailure(PCCS.ERROR_NETWORK, new Exception("network error"));
			return;
		}
		try {
			new JSONObject(response);
		} catch (Exception e) {
			callback.onFailure(PCCS.ERROR_SERVER, e);
			return;
		}
		callback.onSuccess(response);
	}
}
