/*
 * Runs the pause work for the activity in the first parameter slot: it deactivates Facebook
 * app-event logging, pauses Chartboost when a Chartboost id is set, and hides the buoy.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.facebook.AppEventsLogger;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.buoy.BuoyView;
import com.ralradex.paysdk.config.JodoConfig;

public class ActivityOnPauseCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity)param.getParams()[0];
		LogUtil.i("gamesdk: onPause call");
		// Each SDK call has its own catch-all block, so a missing library or a config failure in
		// one does not skip the next step or the buoy hide.
		try {
			AppEventsLogger.deactivateApp(activity, JodoConfig.getFacebookPromoAppid(activity));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			if(!StringUtil.isBlank(JodoConfig.getChartboostId(activity))) {
				Chartboost.onPause(activity);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		BuoyView.hideBuoy();
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
