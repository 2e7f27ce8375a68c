/*
 * Scans installed packages with the requested flag and reports them under "getAllInstalledPkgName"
 * through the owning bridge's shared result fields.
 */
package com.ralradex.paysdk.webviews.js2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralradex.common.tools.AppScanner;

final class InstalledPkgsRunnable implements Runnable
{
	final Base_Webview_Js_Interface jsInterface;
	final int flag;

	InstalledPkgsRunnable(Base_Webview_Js_Interface jsInterface, int flag)
	{
		this.jsInterface = jsInterface;
		this.flag = flag;
	}

	@Override
	public final void run()
	{
		JSONObject request = new JSONObject();
		try
		{
			JSONArray pkgs = AppScanner.getInstalledPkgs(this.jsInterface.mAppContext, this.flag);
			// An empty scan counts as a failure: status 1 with the message "no installed pkgs".
			if (pkgs.length() == 0)
			{
				this.jsInterface.mMessage = "no installed pkgs";
				this.jsInterface.mStatus = 1;
			}
			else
			{
				this.jsInterface.mStatus = 0;
				JSONObject data = new JSONObject();
				try
				{
					// The flag is echoed beside the list. The request stays empty, so
					// request_params is {}.
					data.put("pkgs", pkgs);
					data.put("flag", this.flag);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				this.jsInterface.mData = data;
			}
		}
		catch (Exception e)
		{
			// Any exception, including a failing scan, is reported as status 1 with the exception
			// text.
			this.jsInterface.mStatus = 1;
			this.jsInterface.mMessage = e.toString();
		}
		this.jsInterface.returnJs("getAllInstalledPkgName", this.jsInterface.toResult(request));
	}
}
