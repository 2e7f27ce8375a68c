/*
 * Each finished PingTask appends one entry to the shared mResultArray, and then the page gets the
 * whole array so far. With three tasks the page gets three answers, holding one, two and three
 * entries.
 */
package com.ralradex.paysdk.webviews.js2;

import com.ralradex.common.helper.IpCallback;
import com.ralradex.common.helper.PingTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathers each ping result of pingRun and hands the results so far to the page:
 * {"results":[{"ip","timeout","times","sent","received","lost"}...]}.
 */
final class PingCallback implements IpCallback
{

	final Base_Webview_Js_Interface jsInterface;

	PingCallback(Base_Webview_Js_Interface jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public final void onPingFinished(PingTask task)
	{
		// Locks on the jsInterface so two finishing tasks cannot interleave their writes to the
		// array and the status fields, or their answers.
		synchronized (this.jsInterface)
		{
			JSONObject request = new JSONObject();
			try
			{
				JSONObject result = new JSONObject();
				result.put("ip", task.ip);
				result.put("timeout", task.timeout);
				// counts holds sent at index 0, times at 1, received at 2 and lost at 3.
				result.put("times", task.counts[1]);
				result.put("sent", task.counts[0]);
				result.put("received", task.counts[2]);
				result.put("lost", task.counts[3]);
				this.jsInterface.mResultArray.put(result);
				JSONObject data = new JSONObject();
				data.put("results", this.jsInterface.mResultArray);
				this.jsInterface.mStatus = 0;
				this.jsInterface.mMessage = "";
				this.jsInterface.mData = data;
			}
			catch (JSONException e)
			{
				this.jsInterface.mStatus = 1;
				this.jsInterface.mMessage = e.toString();
			}
			this.jsInterface.returnJs("pingRun", this.jsInterface.toResult(request));
		}
	}
}
