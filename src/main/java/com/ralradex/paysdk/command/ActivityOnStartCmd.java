/*
 * Starts Chartboost for the activity in the first parameter slot, using the id and key from
 * JodoConfig, when the game's activity starts.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.config.JodoConfig;

public class ActivityOnStartCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity)param.getParams()[0];
		LogUtil.i("gamesdk: onStart call");
		try {
			String cbId = JodoConfig.getChartboostId(activity);
			String cbKey = JodoConfig.getChartboostKey(activity);
			// A blank id skips start-up entirely. The key is passed as read, with no check of its
			// own. Any Throwable is only printed.
			if(!StringUtil.isBlank(cbId)) {
				Chartboost.startWithAppId(activity, cbId, cbKey);
				Chartboost.onCreate(activity);
				LogUtil.i("MarkingManager: chartboostSDK init success");
			} 
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
