package com.ralradex.paysdk.http;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.paysdk.http.client.HttpRequestBuilder;

/**
 * A GET in the background; the body, or what went wrong, goes to the callback on the worker
 * thread.
 */
public class HttpRequester {

	public interface Callback {
		void onSuccess(String response);

		void onFailure(Throwable e);
	}

	public void get(final String url, final Callback callback) {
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
