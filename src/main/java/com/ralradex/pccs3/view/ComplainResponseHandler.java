package com.ralradex.pccs3.view;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ralradex.common.util.LogUtil;

import org.apache.http.Header;

/**
 * The answer to a complaint. The user has already been thanked, so it is only logged.
 */
final class ComplainResponseHandler extends AsyncHttpResponseHandler
{
    ComplainResponseHandler(ComplainFragment fragment)
    {
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        LogUtil.d("ComplainResponseHandler.onSuccess " + statusCode);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        LogUtil.e("ComplainResponseHandler.onFailure " + statusCode, error);
    }
}
