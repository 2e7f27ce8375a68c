/*
 * Hands the activity's back press and lifecycle hooks to ActivityWatcher: invoke registers the
 * activity, and returnValue asks the watcher whether it handled a back press.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.ralradex.lifecycle.ActivityWatcher;

public class ActivityOnBackPressedCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity)param.getParams()[0];
		ActivityWatcher.attach(activity);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		// Only the "backpressed" function name is answered, with params[0] cast to Activity. Any
		// other name returns null.
		if(functionName.equals("backpressed")) {
			return ActivityWatcher.handleBackPressed((Activity)params[0]);
		}
		return null;
	}

}
