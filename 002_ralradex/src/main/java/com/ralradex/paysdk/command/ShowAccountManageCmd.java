package com.ralradex.paysdk.command;

import android.content.Context;
import android.net.Uri;

import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.interfaces.WebviewCallbackListener;

public class ShowAccountManageCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Context context = param.getContext();
		String url = "http://account.gamesdk.example/usercenter/mainpage";
		// Opens the fixed user-center URL. The callback ignores the returned Uri.
		JodoWebviewActivity.startWithParams(param.getContext(), url, null, new WebviewCallbackListener() {
			
			@Override
			public void done(Uri uri) {
			}
		});
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
