/*
 * When an activity is created, registers the activity from the first parameter slot with
 * ActivityWatcher, then lets BuoyView react through its resume hook.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.ralradex.lifecycle.ActivityWatcher;
import com.ralradex.paysdk.buoy.BuoyView;

public class ActivityOnCreateCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity)param.getParams()[0];
		ActivityWatcher.attach(activity);
		BuoyView.onActivityResume(activity);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
