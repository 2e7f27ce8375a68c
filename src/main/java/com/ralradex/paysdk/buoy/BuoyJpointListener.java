/*
 * Click handler that first toggles the detail menu, then launches the app whose package name is
 * configured; when that package isn't installed, it posts a task that opens its market page
 * instead.
 */
package com.ralradex.paysdk.buoy;

import android.content.Intent;
import android.view.View;

import com.ralradex.common.helper.IntentResolver;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.config.JodoConfig;

final class BuoyJpointListener implements View.OnClickListener {

	final OnCtrlViewTouchListener listener;

	BuoyJpointListener(final OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(final View v) {
		// 先隐藏业务功能菜单
		this.listener.buoy.touchListener.toggleDetail();
		// The configured value serves as a package name for the lookup, the market page and the
		// launch intent.
		final String url = JodoConfig.getBuoyJpointUrl(this.listener.buoy.context);
		// 如果手机没有安装，则进入谷歌市场
		if (PackageInfoUtil.getPackageInfo(this.listener.buoy.context, url) == null) {
			LogUtil.d("BuoyView.573");
			TaskRunner.post(new BuoyMarketInstallRunnable(this, url));
			LogUtil.d("BuoyView.583");
		} else {
			final Intent jointIntent = IntentResolver.getLaunchIntent(this.listener.buoy.context, url);
			if (jointIntent != null) {
				// The intent is started from the application context, which is not an Activity and
				// so needs NEW_TASK.
				jointIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.listener.buoy.context.getApplicationContext().startActivity(jointIntent);
			}
		}
	}
}
