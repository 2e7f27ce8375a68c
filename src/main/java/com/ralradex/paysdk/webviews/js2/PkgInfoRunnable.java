/*
 * Looks up a package for the page's getPkgInfo call and answers with {"pkg","vc","vn"} as mData.
 */
package com.ralradex.paysdk.webviews.js2;

import android.content.pm.PackageInfo;

import com.ralradex.common.tools.PackageInfoUtil;

import org.json.JSONObject;

final class PkgInfoRunnable implements Runnable
{

	final Base_Webview_Js_Interface jsInterface;
	final String pkgName;

	PkgInfoRunnable(Base_Webview_Js_Interface jsInterface, String pkgName)
	{
		this.jsInterface = jsInterface;
		this.pkgName = pkgName;
	}

	@Override
	public final void run()
	{
		JSONObject jPkgInfo = new JSONObject();
		try
		{
			PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(jsInterface.mAppContext, this.pkgName);
			// Null means the package was not found. The answer carries status 1 and "app not
			// installed", and mData is left untouched.
			if (packageInfo == null)
			{
				jsInterface.mMessage = "app not installed";
				jsInterface.mStatus = 1;
			}
			else
			{
				jsInterface.mStatus = 0;
				jsInterface.mMessage = "";
				JSONObject jPkg = new JSONObject();
				jPkg.put("pkg", packageInfo.packageName);
				jPkg.put("vc", packageInfo.versionCode);
				jPkg.put("vn", packageInfo.versionName);
				jsInterface.mData = jPkg;
			}
		}
		catch (Exception e)
		{
			jsInterface.mStatus = 1;
			jsInterface.mMessage = e.toString();
		}
		// The request object stays empty, so unlike startApp this answer does not echo the package
		// name.
		jsInterface.returnJs("getPkgInfo", jsInterface.toResult(jPkgInfo));
	}
}
