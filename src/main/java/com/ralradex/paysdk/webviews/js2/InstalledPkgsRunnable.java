package com.ralradex.paysdk.webviews.js2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralradex.common.tools.AppScanner;

final class InstalledPkgsRunnable implements Runnable
{
	final Base_Webview_Js_Interface jsInterface;
	final int flag;

	InstalledPkgsRunnable(Base_Webview_Js_Interface paramJsInterface, int paramFlag)
	{
		this.jsInterface = paramJsInterface;
		this.flag = paramFlag;
	}

	@Override
	public final void run()
	{
		JSONObject localJSONObject = new JSONObject();
		try
		{
			JSONArray localJSONArray = AppScanner.getInstalledPkgs(this.jsInterface.mAppContext, this.flag);
			if (localJSONArray.length() == 0)
			{
				this.jsInterface.mMessage = "no installed pkgs";
				this.jsInterface.mStatus = 1;
			}
			else
			{
				this.jsInterface.mStatus = 0;
				JSONObject localJSONObject1 = new JSONObject();
				try
				{
					localJSONObject1.put("pkgs", localJSONArray);
					localJSONObject1.put("flag", this.flag);
				}
				catch (JSONException localJSONException)
				{
					localJSONException.printStackTrace();
				}
				this.jsInterface.mData = localJSONObject1;
			}
		}
		catch (Exception localException)
		{
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = localException.toString();
		}
		this.jsInterface.returnJs("getAllInstalledPkgName", this.jsInterface.toResult(localJSONObject));
	}
}
