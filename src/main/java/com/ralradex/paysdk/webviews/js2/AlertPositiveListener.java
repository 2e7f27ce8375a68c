package com.ralradex.paysdk.webviews.js2;

import org.json.JSONObject;

final class AlertPositiveListener extends AlertNeutralListener
{

	AlertPositiveListener(Base_Webview_Js_Interface paramJsInterface, JSONObject result, Integer id, JSONObject request)
	{
		super(paramJsInterface, result, id, request, 1);
	}
}
