package com.ralradex.paysdk.command;

import android.content.Context;

import com.ralradex.paysdk.JodoWebviewActivity;

public class ShowAccountManageCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Context context = param.getContext();
		String url = "http://account.gamesdk.example/usercenter/mainpage";
		// Opens the fixed user-center URL, with no callback, as the buoy's user-center entry does.
		JodoWebviewActivity.startWithParams(context, url, null, null);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
