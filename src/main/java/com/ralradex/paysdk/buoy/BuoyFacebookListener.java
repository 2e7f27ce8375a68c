/*
 * Click handler for the floating menu's fan-page item: it first toggles the detail menu. It then
 * opens the customer-service screen with argument 3 when the debug key injectfblikeobj holds a
 * non-empty value. Otherwise it shows the configured fan-page address in the Facebook app when
 * that package is installed, and in the SDK web view when it is not.
 */
package com.ralradex.paysdk.buoy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.paysdk.CustomerServiceActivity;
import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.config.JodoConfig;

final class BuoyFacebookListener implements View.OnClickListener {

	final OnCtrlViewTouchListener listener;

	BuoyFacebookListener(final OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(final View v) {
		// 先隐藏业务功能菜单
		this.listener.buoy.touchListener.toggleDetail();
		if (!TextUtils.isEmpty(JodoDebugConfig.getDebugConfig(this.listener.buoy.context, "injectfblikeobj", null)))
			CustomerServiceActivity.open(this.listener.buoy.context, 3, "", "");
		else {
			// 如果所在手机没有安装Facebook应用则使用webview方式弹出
			final PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(this.listener.buoy.context, "com.facebook.katana");
			final String url = JodoConfig.getBuoyFacebookFansUrl(this.listener.buoy.context);
			if (packageInfo == null) {
				JodoWebviewActivity.startWithCallback(this.listener.buoy.context, url, 3993, null);
			} else {
				// Facebook应用快捷链接规则， fb://facewebmodal/f?href=链接地址
				final Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("fb://facewebmodal/f?href=" + url));
				// NEW_TASK lets this start succeed even when the buoy context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.listener.buoy.context.startActivity(intent);
			}
		}
	}
}
