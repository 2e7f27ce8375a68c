/*
 * When an activity stops, removes the activity in the first parameter slot from ActivityWatcher.
 * No other work is done.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.ralradex.lifecycle.ActivityWatcher;

public class ActivityOnStopCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity)param.getParams()[0];
		ActivityWatcher.detach(activity);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
