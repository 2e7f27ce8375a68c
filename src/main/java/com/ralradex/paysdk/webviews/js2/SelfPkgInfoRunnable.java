/*
 * Reports this app's own package name, version code and version name to the page under
 * "getSelfPkgInfo", using the owning bridge's shared result fields.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.pm.PackageInfo;

import com.ralradex.common.helper.MetaDataUtil;
import com.ralradex.common.tools.PackageInfoUtil;

import org.json.JSONObject;

final class SelfPkgInfoRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	SelfPkgInfoRunnable(Base_Webview_Js_Interface jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public final void run()
	{
		JSONObject jSelfPkgInfo = new JSONObject();
		try
		{
			PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(jsInterface.mAppContext, jsInterface.mAppContext.getPackageName());
			// A null lookup is reported as status 1 with a fixed message. No data is set, so data
			// holds only request_params.
			if (packageInfo == null)
			{
				jsInterface.mMessage = "app not installed？";
				jsInterface.mStatus = 1;
			}
			else
			{
				jsInterface.mStatus = 0;
				jsInterface.mMessage = "";
				String packageName = packageInfo.packageName;
				String versionName = packageInfo.versionName;
				int versionCode = packageInfo.versionCode;

				JSONObject jSelfPkg = new JSONObject();
				jSelfPkg.put("pkg", packageName);
				jSelfPkg.put("vc", versionCode);
				jSelfPkg.put("vn", versionName);

				// Each channel value from manifest meta-data is added only when present, so
				// um_channel and td_channel may be absent from the result.
				String umChannel = MetaDataUtil.getMetaData(jsInterface.mAppContext, "UMENG_CHANNEL");
				if (umChannel != null)
				{
					jSelfPkg.put("um_channel", umChannel);
				}
				String tdChannel = MetaDataUtil.getMetaData(jsInterface.mAppContext, "TD_CHANNEL_ID");
				if (tdChannel != null)
				{
					jSelfPkg.put("td_channel", tdChannel);
				}

				jsInterface.mData = jSelfPkg;

			}

		}
		catch (Exception e)
		{
			jsInterface.mStatus = 1;
			jsInterface.mMessage = e.toString();
		}
		// The request object stays empty, so request_params is {}. The package details travel in
		// data.
		jsInterface.returnJs("getSelfPkgInfo", jsInterface.toResult(jSelfPkgInfo));
	}

}
