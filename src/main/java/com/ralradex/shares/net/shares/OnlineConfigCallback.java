package com.ralradex.shares.net.shares;

import android.content.Context;

import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.util.LogUtil;

import org.json.JSONObject;

/**
 * 更新online config 回调
 *
 */

final class OnlineConfigCallback implements ResponseListener {
	final Context context;

	OnlineConfigCallback(Context c) {
		this.context = c;
	}

	/**
	 * A failure leaves any previously cached config in place.
	 */
	@Override
	public final void onFailure(Throwable e) {
		LogUtil.d("GLConfig.updateOnlineConfig.onFailure 1");
		e.printStackTrace();
		LogUtil.e("glconfig update err:", e);
		LogUtil.d("GLConfig.updateOnlineConfig.onFailure 2");
	}

	@Override
	public final void onSuccess(String response) {
		try {
			LogUtil.d("GLConfig.updateOnlineConfig.onSuccess 1");
			JSONObject json = new JSONObject(response);
			JSONObject status = json.getJSONObject("status");
			int code = status.getInt("code");
			if (code == 0) {
				LogUtil.d("GLConfig.updateOnlineConfig.onSuccess 11");
				// Only status.code 0 is cached. The whole raw response is stored, and
				// getOnlineConfigValue later reads its "result" field.
				PrefUtil.putString(this.context, "gl_android_pre", "ol_params", response);
			}
			LogUtil.d("Online Config response："+response);
		} catch (Exception e) {
			LogUtil.e("updateOnlineConfig:" + response + "\n", e);
		}
		LogUtil.d("GLConfig.updateOnlineConfig.onSuccess 2");
	}
}
