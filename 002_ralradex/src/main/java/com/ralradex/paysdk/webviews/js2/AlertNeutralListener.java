package com.ralradex.paysdk.webviews.js2;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class AlertNeutralListener implements DialogInterface.OnClickListener
{

	final Base_Webview_Js_Interface jsInterface;
	final JSONObject result;
	final Integer id;
	final JSONObject request;

	AlertNeutralListener(Base_Webview_Js_Interface paramJsInterface, JSONObject result, Integer id, JSONObject request)
	{
		this.jsInterface = paramJsInterface;
		this.result = result;
		this.id = id;
		this.request = request;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		reply(this.jsInterface, this.result, this.id, 2, this.request);
		dialog.dismiss();
	}

	/**
	 * Tells the page which button of dialog id was pressed: 1 for label1, 2 for label2, 3 for
	 * label3.
	 */
	static void reply(Base_Webview_Js_Interface jsInterface, JSONObject result, Integer id, int button, JSONObject request)
	{
		try
		{
			result.put("id", id);
			result.put("button", button);
			jsInterface.mStatus = 0;
			jsInterface.mMessage = "";
			jsInterface.mData = result;
		}
		catch (JSONException e)
		{
			jsInterface.mStatus = 1;
			jsInterface.mMessage = e.toString();
		}
		jsInterface.returnJs("alertDialog", jsInterface.toResult(request));
	}
}
