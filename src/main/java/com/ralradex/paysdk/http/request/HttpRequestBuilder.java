/*
 * Sends form parameters and returns the answer as text. create only stores the URL, parameters and
 * headers. execute and request send plainly, while requestSecure first rewrites the scheme. All
 * three go through send, which calls post, which builds the body with formBody, so each call opens
 * its own connection and nothing carries over between calls. The call blocks, so it must run off
 * the main thread, as RoleLoadedTask does in doInBackground.
 */
package com.ralradex.paysdk.http.request;

import android.content.Context;

import com.ralradex.common.tools.FileUtil;
import com.ralradex.common.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * A blocking POST of form-encoded (UTF-8) parameters with the given headers, to the URL as given,
 * or over https with requestSecure. The body of a 2xx answer comes back as text; a network failure
 * or any other answer gives null. The option setters (compress, cache, retry, encrypt) change
 * nothing.
 */
public final class HttpRequestBuilder {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final String url;
	private final List<? extends NameValuePair> params;
	private final List<?> headers;

	/**
	 * The lists are kept as passed, not copied, so changes the caller makes before sending are
	 * what gets sent.
	 */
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

	/**
	 * Each option setter returns this untouched, so a chain like
	 * setGzip(false).setEncrypt(false).execute() sends the same request as execute alone.
	 */
	public HttpRequestBuilder setCompress(boolean compress) {
		return this;
	}

	public HttpRequestBuilder setGzip(boolean gzip) {
		return this;
	}

	public HttpRequestBuilder setCache(boolean cache) {
		return this;
	}

	public HttpRequestBuilder setCacheable(boolean cacheable) {
		return this;
	}

	public HttpRequestBuilder setRetry(boolean retry) {
		return this;
	}

	public HttpRequestBuilder setRetryable(boolean retryable) {
		return this;
	}

	public HttpRequestBuilder setEncrypt(boolean encrypt) {
		return this;
	}

	/**
	 * The request blocks its caller, which shows its own loading view if it wants one.
	 */
	public HttpRequestBuilder setShowLoading(boolean showLoading) {
		return this;
	}

	public String execute() {
		return send(false);
	}

	public String request() {
		return send(false);
	}

	public String requestSecure() {
		return send(true);
	}

	private String send(boolean secure) {
		String target = url;
		if (secure && target.startsWith("http://")) {
			target = "https://" + target.substring("http://".length());
		}
		try {
			return post(target);
		} catch (IOException e) {
			LogUtil.e("request failed: " + target, e);
			return null;
		}
	}

	private String post(String target) throws IOException {
		// The body is encoded before any connection opens, so its byte count is known for the
		// fixed-length mode below.
		byte[] body = formBody().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Elements that are neither Header nor NameValuePair, or that have a null name or
			// value, are skipped.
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
			// Set after the caller's headers, so it replaces any Content-Type they carry.
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The declared length must equal the bytes written: "uid=7" gives 5.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			// A non-2xx answer is logged and returns null without its body being read.
			if (code < 200 || code >= 300) {
				LogUtil.e("HTTP " + code + " from " + target);
				return null;
			}
			return new String(FileUtil.readAll(conn.getInputStream()), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Joins the pairs with '&' and URL-encodes names and values, so a space becomes '+'. For
	 * example, clientid "a b" and uid "7" give "clientid=a+b&uid=7". A null value gives "name=",
	 * and null or empty params give an empty body.
	 */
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
}
