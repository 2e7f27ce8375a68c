package com.ralradex.paysdk.command;

import android.os.AsyncTask;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Params: chat client id, push installation id, account uid, game package. Tells the customer
 * service (JODO_CLIENT_URL meta-data) where the logged-in account can be reached, once its role is
 * loaded.
 */
public class RoleLoadedTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... values) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("clientid", values[0]));
		params.add(new BasicNameValuePair("installid", values[1]));
		params.add(new BasicNameValuePair("uid", values[2]));
		params.add(new BasicNameValuePair("gamePkg", values[3]));
		params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
		params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
		String result = null;
		try {
			result = HttpRequestBuilder.create(null, ManifestConfig.instance.getClientReportUrl(), params,
					HeaderManager.INSTANCE.getHeaders()).setGzip(false).setEncrypt(false).execute();
		} catch (Exception e) {
			LogUtil.e(e);
		}
		LogUtil.d("RoleLoadedTask: " + result);
		return result;
	}
}
