/*
 * After SDK init finishes, closes the current BaseActivity, if any, and starts Chartboost for the
 * activity in the first parameter slot when a Chartboost id is configured.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.config.JodoConfig;

public class SdkInitFinishedCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
    	BaseActivity baseActivity = BaseActivity.getBaseActivity();
    	if(null != baseActivity){
    		baseActivity.Finish();
    	}
    	// Read after the BaseActivity is closed, so a bad parameter slot fails only after that
    	// step is done.
    	final Activity activity = (Activity)param.getParams()[0];
		try {
			LogUtil.d("MarketingManager.initWithActivity 1");
			String cbId = JodoConfig.getChartboostId(activity);
			String cbKey = JodoConfig.getChartboostKey(activity);
			// The same start-up as ActivityOnStartCmd, so both paths can start Chartboost. A blank
			// id skips it, and any Throwable is only printed.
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
