package com.ralradex.paysdk.http;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.paysdk.http.client.HttpRequestBuilder;
import com.ralradex.shares.net.shares.ResponseListener;

/**
 * A GET in the background; the body, or what went wrong, goes to the callback on the worker
 * thread.
 */
public class HttpRequester {

	public void get(final String url, final ResponseListener callback) {
		TaskRunner.runAsync(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					body = new String(FileUtil.readAll(HttpRequestBuilder.create(null, url).openStream(false)), "UTF-8");
				} catch (Throwable e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess(body);
			}
		});
	}
}
