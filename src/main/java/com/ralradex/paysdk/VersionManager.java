package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;
import com.ralradex.paysdk.interfaces.VersionCheckCallbackListener;
import com.ralradex.pccs.PCCS;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The version check at SDK init. It posts the game's package, version code and ids to the
 * JODO_VERSION_URL meta-data, which answers {"flag":UpdateFlag,"url":package address}. Without
 * that setting there is nothing to ask, and the running version counts as current. The last answer
 * is kept for DownloadTool.
 */
public final class VersionManager {

	private static VersionManager instance;

	private int updateFlag = UpdateFlag.NONE;
	private String updateUrl;

	private VersionManager() {
	}

	public static synchronized VersionManager getInstance() {
		if (instance == null) {
			instance = new VersionManager();
		}
		return instance;
	}

	/**
	 * Asks in the background; listener.done is called once, on that thread.
	 */
	public void checkUpdate(Activity activity, final VersionCheckCallbackListener listener) {
		final Context context = activity.getApplicationContext();
		TaskRunner.runAsync(new Runnable() {

			@Override
			public void run() {
				check(context, listener);
			}
		});
	}

	private void check(Context context, VersionCheckCallbackListener listener) {
		String url = ManifestConfig.instance.getVersionCheckUrl();
		if (StringUtil.isBlank(url)) {
			updateFlag = UpdateFlag.NONE;
			listener.done(false, PCCS.ERROR_NONE, null);
			return;
		}
		List<NameValuePair> params = gameParams(context);
		String response = null;
		try {
			response = HttpRequestBuilder.create(context, url, params, HeaderManager.INSTANCE.getHeaders())
					.setGzip(false).setEncrypt(false).execute();
		} catch (Exception e) {
			LogUtil.e(e);
		}
		LogUtil.d("VersionManager.check: " + response);
		if (response == null) {
			listener.done(false, PCCS.ERROR_NETWORK, "network error");
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			updateFlag = json.optInt("flag", UpdateFlag.NONE);
			updateUrl = json.optString("url", null);
		} catch (Exception e) {
			LogUtil.e(e);
			listener.done(false, PCCS.ERROR_SERVER, "bad version check answer");
			return;
		}
		listener.done(updateFlag != UpdateFlag.NONE, PCCS.ERROR_NONE, null);
	}

	/**
	 * One of UpdateFlag's values.
	 */
	int getUpdateFlag() {
		return updateFlag;
	}

	/**
	 * Where the new package is, for a full update.
	 */
	String getUpdateUrl() {
		return updateUrl;
	}

	/** The device's and the game's parameters that the init requests start with. */
	static List<NameValuePair> gameParams(Context context) {
		String pkg = context.getPackageName();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("push_uid", FingerInfo.getFinger(context).getUid(context)));
		params.add(new BasicNameValuePair("gamePkg", pkg));
		params.add(new BasicNameValuePair("gameVc", PackageInfoUtil.getPackageInfo(context, pkg).versionCode + ""));
		params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
		params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
		params.add(new BasicNameValuePair("channel", ManifestConfig.instance.getChannel()));
		return params;
	}
}
