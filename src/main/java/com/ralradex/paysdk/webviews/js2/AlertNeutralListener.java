/*
 * Click listener for the buttons of the page's alertDialog. The button number is fixed when the
 * listener is built, so the click's which argument is not used.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the page which button of dialog id was pressed: 1 for label1, 2 for label2 (this one), 3
 * for label3.
 */
class AlertNeutralListener implements DialogInterface.OnClickListener
{

	final Base_Webview_Js_Interface jsInterface;
	final JSONObject result;
	final Integer id;
	final JSONObject request;
	final int button;

	AlertNeutralListener(Base_Webview_Js_Interface jsInterface, JSONObject result, Integer id, JSONObject request)
	{
		this(jsInterface, result, id, request, 2);
	}

	AlertNeutralListener(Base_Webview_Js_Interface jsInterface, JSONObject result, Integer id, JSONObject request, int button)
	{
		this.jsInterface = jsInterface;
		this.result = result;
		this.id = id;
		this.request = request;
		this.button = button;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Fills the shared result with the dialog id and the button, e.g. {"id":5,"button":2}
			// for the middle button, and hands it over as mData.
			this.result.put("id", this.id);
			this.result.put("button", this.button);
			this.jsInterface.mStatus = 0;
			this.jsInterface.mMessage = "";
			this.jsInterface.mData = this.result;
		}
		catch (JSONException e)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = e.toString();
		}
		// The answer goes out before the dialog is dismissed. A JSON error still sends an answer,
		// with status 1.
		this.jsInterface.returnJs("alertDialog", this.jsInterface.toResult(this.request));
		dialog.dismiss();
	}
}
