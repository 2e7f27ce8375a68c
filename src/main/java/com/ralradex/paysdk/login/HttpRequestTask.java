/*
 * Runs one form POST off the main thread through AsyncTask and hands the status and body to a
 * ResponseCallback on the main thread. requestOnce returns SUCCESS, NETWORK_ERROR for a null
 * response, or UNKNOWN_ERROR on an exception. Only SUCCESS stores the body in result, so the
 * callback receives null otherwise.
 */
package com.ralradex.paysdk.login;

import android.content.Context;
import android.os.AsyncTask;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;

import java.util.List;

public final class HttpRequestTask extends AsyncTask {
    private Context context;
    /**
     * Number of attempts; doInBackground stops at the first SUCCESS, so a value of 1 makes a
     * single request.
     */
    private int retries;
    private List params;
    public static final Integer SUCCESS = 0;
    public static final Integer NETWORK_ERROR = -1;
    public static final Integer UNKNOWN_ERROR = -99;
    private boolean secure;
    private String url;
    private String result = null;
    private ResponseCallback callback;

    public HttpRequestTask(Context context, String url, List params, ResponseCallback callback) {
        this.context = context;
        this.url = url;
        this.secure = false;
        this.params = params;
        this.callback = callback;
        this.retries = 1;
    }

    private Integer requestOnce() {
        String response;
        try {
            // Headers are fetched from HeaderManager again on every attempt.
            List headerList = HeaderManager.INSTANCE.getHeaders();

            if (this.secure) {
                response = HttpRequestBuilder.create(this.context, this.url, this.params, headerList).setCompress(false).setCache(false).requestSecure();
            } else {
                response = HttpRequestBuilder.create(this.context, this.url, this.params, headerList).setCompress(false).setCache(false).request();
            }
            if (response == null) {
                return NETWORK_ERROR;
            }

            this.result = response;
            return SUCCESS;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return UNKNOWN_ERROR;

    }

    @Override
    protected final Object doInBackground(Object[] args) {
        int i = this.retries;
        Integer status = null;
        for (int j = 0; j < i; j++) {
            status = requestOnce();
            // A failed attempt's status is replaced by the next attempt's, so the status returned
            // is the last one.
            if (status.equals(SUCCESS)) {
                break;
            }
        }
        return status;
    }

    @Override
    protected final void onPostExecute(Object resultStatus) {
        // onPostExecute runs on the main thread, so the callback can touch UI and the listener is
        // called there.
        Integer status = (Integer) resultStatus;
        if (this.callback != null) {
            this.callback.onResult(status.intValue(), this.result);
        }
    }
}
