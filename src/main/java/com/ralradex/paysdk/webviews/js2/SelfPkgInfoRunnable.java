package com.ralradex.paysdk.webviews.js2;

import android.content.pm.PackageInfo;

import com.ralradex.common.helper.MetaDataUtil;
import com.ralradex.common.tools.PackageInfoUtil;

import org.json.JSONObject;

final class SelfPkgInfoRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;

	SelfPkgInfoRunnable(Base_Webview_Js_Interface paramJsInterface)
	{
		this.jsInterface = paramJsInterface;
	}

	@Override
	public final void run()
	{
		JSONObject jSelfPkgInfo = new JSONObject();
		try
		{
			PackageInfo localPackageInfo = PackageInfoUtil.getPackageInfo(jsInterface.mAppContext, jsInterface.mAppContext.getPackageName());
			if (localPackageInfo == null)
			{
				jsInterface.mMessage = "app not installed？";
				jsInterface.mStatus = 1;
			}
			else
			{
				jsInterface.mStatus = 0;
				jsInterface.mMessage = "";
				String str1 = localPackageInfo.packageName;
				String str2 = localPackageInfo.versionName;
				int str3 = localPackageInfo.versionCode;

				JSONObject jSelfPkg = new JSONObject();
				jSelfPkg.put("pkg", str1);
				jSelfPkg.put("vc", str3);
				jSelfPkg.put("vn", str2);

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
		jsInterface.returnJs("getSelfPkgInfo", jsInterface.toResult(jSelfPkgInfo));
	}

}
