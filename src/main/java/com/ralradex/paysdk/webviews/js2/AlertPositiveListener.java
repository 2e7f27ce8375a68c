/*
 * Reports button 1 (label1) of an alert dialog to the page.
 */
package com.ralradex.paysdk.webviews.js2;

import org.json.JSONObject;

final class AlertPositiveListener extends AlertNeutralListener
{

	AlertPositiveListener(Base_Webview_Js_Interface jsInterface, JSONObject result, Integer id, JSONObject request)
	{
		super(jsInterface, result, id, request, 1);
	}
}
