package com.ralradex.paysdk.http.request;

import android.content.Context;

import com.ralradex.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * A blocking POST of form-encoded (UTF-8) parameters with the given headers, to the URL as given.
 * The body of a 2xx answer comes back as text; a network failure or any other answer gives null.
 * Options: compress (gzip) asks for a gzip answer, cache lets the connection use caches, retry
 * tries once more after a network failure, and a secure request (requestSecure, or encrypt) goes
 * over https. All are off unless set.
 */
public final class HttpRequestBuilder {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final String url;
	private final List<? extends NameValuePair> params;
	private final List<?> headers;
	private boolean compress;
	private boolean cache;
	private boolean retry;
	private boolean encrypt;

	private HttpRequestBuilder(String url, List<? extends NameValuePair> params, List<?> headers) {
		this.url = url;
		this.params = params;
		this.headers = headers;
	}

	/**
	 * headers holds Header or NameValuePair elements.
	 */
	public static HttpRequestBuilder create(Context context, String url, List<? extends NameValuePair> params, List<?> headers) {
		return new HttpRequestBuilder(url, params, headers);
	}

	public HttpRequestBuilder setCompress(boolean compress) {
		this.compress = compress;
		return this;
	}

	public HttpRequestBuilder setGzip(boolean gzip) {
		return setCompress(gzip);
	}

	public HttpRequestBuilder setCache(boolean cache) {
		this.cache = cache;
		return this;
	}

	public HttpRequestBuilder setCacheable(boolean cacheable) {
		return setCache(cacheable);
	}

	public HttpRequestBuilder setRetry(boolean retry) {
		this.retry = retry;
		return this;
	}

	public HttpRequestBuilder setRetryable(boolean retryable) {
		return setRetry(retryable);
	}

	public HttpRequestBuilder setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
		return this;
	}

	/**
	 * The request blocks its caller, which shows its own loading view if it wants one.
	 */
	public HttpRequestBuilder setShowLoading(boolean showLoading) {
		return this;
	}

	public String execute() {
		return send(encrypt);
	}

	public String request() {
		return send(encrypt);
	}

	public String requestSecure() {
		return send(true);
	}

	private String send(boolean secure) {
		String target = url;
		if (secure && target.startsWith("http://")) {
			target = "https://" + target.substring("http://".length());
		}
		int tries = retry ? 2 : 1;
		for (int i = 0; i < tries; i++) {
			try {
				return post(target);
			} catch (IOException e) {
				LogUtil.e("request failed: " + target, e);
			}
		}
		return null;
	}

	private String post(String target) throws IOException {
		byte[] body = formBody().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(cache);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (headers != null) {
				for (int i = 0; i < headers.size(); i++) {
					Object h = headers.get(i);
					String name = null;
					String value = null;
					if (h instanceof Header) {
						name = ((Header) h).getName();
						value = ((Header) h).getValue();
					} else if (h instanceof NameValuePair) {
						name = ((NameValuePair) h).getName();
						value = ((NameValuePair) h).getValue();
					}
					if (name != null && value != null) {
						conn.setRequestProperty(name, value);
					}
				}
			}
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (compress) {
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				LogUtil.e("HTTP " + code + " from " + target);
				return null;
			}
			InputStream in = conn.getInputStream();
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			return readText(in);
		} finally {
			conn.disconnect();
		}
	}

	private String formBody() throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				NameValuePair p = params.get(i);
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
				if (p.getValue() != null) {
					sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}

	private static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
