package com.ralradex.paysdk.webviews.js2;

import android.content.DialogInterface;

import org.json.JSONObject;

final class AlertPositiveListener implements DialogInterface.OnClickListener
{

	final Base_Webview_Js_Interface jsInterface;
	final JSONObject result;
	final Integer id;
	final JSONObject request;

	AlertPositiveListener(Base_Webview_Js_Interface paramJsInterface, JSONObject result, Integer id, JSONObject request)
	{
		this.jsInterface = paramJsInterface;
		this.result = result;
		this.id = id;
		this.request = request;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		AlertNeutralListener.reply(this.jsInterface, this.result, this.id, 1, this.request);
		dialog.dismiss();
	}
}
