package com.ralradex.paysdk.http.client;

import android.content.Context;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.common.tools.Md5Util;
import com.ralradex.common.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.Header;

/**
 * A GET of the URL as given (over https when secure), with the given headers. A cacheable
 * request keeps the last body it fetched in the app's cache folder (http_cache, one file per
 * UrlKeyUtil key): readBody gives that body at once, and setResponseListener fetches anew in the
 * background and hands the new body to the listener on the main thread.
 */
public final class HttpRequestBuilder {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final Context context;
	private final String url;
	private List<? extends Header> headers;
	private boolean cacheable;
	private boolean secure;

	private HttpRequestBuilder(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public static HttpRequestBuilder create(Context context, String url) {
		return new HttpRequestBuilder(context, url);
	}

	public HttpRequestBuilder headers(List<? extends Header> headers) {
		this.headers = headers;
		return this;
	}

	public HttpRequestBuilder setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
		return this;
	}

	public HttpRequestBuilder setSecure(boolean secure) {
		this.secure = secure;
		return this;
	}

	/**
	 * The answer's body as a stream: the cached body when fromCache is true and there is one,
	 * else the network's. Throws when the request fails or the answer is not 2xx.
	 */
	public InputStream openStream(boolean fromCache) throws IOException {
		if (fromCache) {
			File file = cacheFile();
			if (file != null && file.isFile()) {
				return new FileInputStream(file);
			}
		}
		String target = url;
		if (secure && target.startsWith("http://")) {
			target = "https://" + target.substring("http://".length());
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		if (headers != null) {
			for (int i = 0; i < headers.size(); i++) {
				Header h = headers.get(i);
				if (h.getValue() != null) {
					conn.setRequestProperty(h.getName(), h.getValue());
				}
			}
		}
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " from " + target);
		}
		return conn.getInputStream();
	}

	/**
	 * The cached body, or null when there is none.
	 */
	public String readBody() {
		File file = cacheFile();
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return new String(FileUtil.readAll(new FileInputStream(file)), "UTF-8");
		} catch (IOException e) {
			LogUtil.e(e);
			return null;
		}
	}

	/**
	 * Fetches the body in the background; keeps it when cacheable and hands it to the listener
	 * on the main thread. A failed fetch is logged and the listener not called.
	 */
	public HttpRequestBuilder setResponseListener(final ResponseListener listener) {
		TaskRunner.runAsync(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = new String(FileUtil.readAll(openStream(false)), "UTF-8");
					if (cacheable) {
						save(body);
					}
					if (listener != null) {
						TaskRunner.post(new Runnable() {
							@Override
							public void run() {
								listener.onResponse(body);
							}
						});
					}
				} catch (IOException e) {
					LogUtil.e("fetch failed: " + url, e);
				}
			}
		});
		return this;
	}

	private File cacheFile() {
		if (!cacheable || context == null || url == null) {
			return null;
		}
		File dir = new File(context.getCacheDir(), "http_cache");
		return new File(dir, Md5Util.md5(UrlKeyUtil.getKey(url)));
	}

	private void save(String body) {
		File file = cacheFile();
		if (file != null) {
			FileUtil.writeText(file.getPath(), body, false);
		}
	}
}
