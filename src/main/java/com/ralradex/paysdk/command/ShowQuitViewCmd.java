package com.ralradex.paysdk.command;

import android.app.Activity;

import com.ralradex.paysdk.JodoQuitActivity;
import com.ralradex.paysdk.SimpleCallback;
import com.ralradex.paysdk.interfaces.QuitGameCallback;

/**
 * Params: [0] Activity, [1] QuitGameCallback or null. Opens the quit window; its quit button
 * calls OnQuit, and its X only closes it.
 */
public class ShowQuitViewCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity) param.getParams()[0];
		final QuitGameCallback callback = (QuitGameCallback) param.getParams()[1];
		JodoQuitActivity.show(activity, new SimpleCallback() {

			@Override
			public void onFinish() {
				if (callback != null) {
					callback.OnQuit();
				}
			}
		});
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
