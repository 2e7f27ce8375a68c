/*
 * When an activity is destroyed, removes the activity in the first parameter slot from
 * ActivityWatcher and destroys the BuoyView. returnValue always yields null.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.ralradex.lifecycle.ActivityWatcher;
import com.ralradex.paysdk.buoy.BuoyView;

public class ActivityOnDestroyCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity)param.getParams()[0];
		ActivityWatcher.detach(activity);
		BuoyView.destroy();
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
