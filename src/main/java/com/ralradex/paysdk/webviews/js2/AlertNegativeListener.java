/*
 * Reports button 3 (label3) of an alert dialog to the page.
 */
package com.ralradex.paysdk.webviews.js2;

import org.json.JSONObject;

final class AlertNegativeListener extends AlertNeutralListener
{

	AlertNegativeListener(Base_Webview_Js_Interface jsInterface, JSONObject result, Integer id, JSONObject request)
	{
		super(jsInterface, result, id, request, 3);
	}
}
