package com.ralradex.shares.net.shares;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.http.HttpRequester;
import com.ralradex.paysdk.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * GL 配置
 *
 */
public final class OnlineConfig
{
	/**
	 * Reads the response cached by OnlineConfigCallback. Its "result" field is a JSON string that
	 * is parsed again. Returns null if nothing is cached, the key is absent, or parsing fails.
	 */
	public static String getOnlineConfigValue(Context context, String key) {
		String value = null;
		String cachedConfig = PrefUtil.getString(context, "gl_android_pre", "ol_params", "");
		try {
			if (StringUtil.isBlank(cachedConfig)) {
				LogUtil.d("local on_params null");
			} else {
				JSONObject glConfigObj = new JSONObject(cachedConfig);
				JSONObject resultObj = new JSONObject(glConfigObj.getString("result"));

        		value = JsonUtil.optString(resultObj, key, null);
			}
		} catch (Throwable ex) {
			LogUtil.e(ex);
			ex.printStackTrace();
		}
		return value;
	}

	public static void updateOnlineConfig(Context c)
	{
		LogUtil.d("GLConfig.updateOnlineConfig 1");

		List list = new ArrayList();
		// The same pkg, code and name values go both into the query and into hashParams for psw,
		// so the two must stay in step.
		list.add(new BasicNameValuePair("pkg", getPackageName(c)));
		list.add(new BasicNameValuePair("code", getVersionCode(c)));
		list.add(new BasicNameValuePair("name", getVersionName(c)));
		String url = String
				.format("https://api.sharesvc.example/sharesdk/appinfo/getconfig.do?pkg=%s&code=%s&name=%s&psw=%s",
						getPackageName(c), getVersionCode(c),getVersionName(c),
						HttpUtil.hashParams(list)
				);
		ResponseListener callback = new OnlineConfigCallback(c);
		// Asynchronous. The response is stored by OnlineConfigCallback, not here.
		new HttpRequester().get(url, new ResponseListenerAdapter(callback));

	}

	private static String getPackageName(Context c)
	{
		// Returns an empty string if the package name cannot be read.
		String ret = "";
		try
		{
			ret = c.getPackageName();
		}
		catch (Exception e)
		{
			LogUtil.e(e);
		}
		return ret;
	}
	private static String getVersionCode(Context c) {
		// Falls back to "1" when package info is unavailable.
		String versionCode = "1";
		try {
			versionCode = String.valueOf(c.getPackageManager().getPackageInfo(getPackageName(c),PackageManager.GET_CONFIGURATIONS).versionCode);
		} catch (Throwable ex) {
			LogUtil.e(ex);
		}

		return versionCode;
	}

	private static String getVersionName(Context c)
	{
		// Falls back to "1.0" when package info is unavailable.
		String versionName = "1.0";
		try
		{
			PackageManager pm = c.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(c), PackageManager.GET_CONFIGURATIONS);
			versionName = pi.versionName;
		}
		catch (Throwable e)
		{
			LogUtil.e(e);
		}
		return versionName;
	}

}
