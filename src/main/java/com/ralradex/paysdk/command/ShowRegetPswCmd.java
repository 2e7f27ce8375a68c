package com.ralradex.paysdk.command;

import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.config.ManifestConfig;

/**
 * Context only. Opens the password-reset page, whose address is the JODO_FINDPWD_URL meta-data,
 * in a web page above the login window.
 */
public class ShowRegetPswCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		JodoWebviewActivity.startWithCallback(param.getContext(), ManifestConfig.instance.getFindPasswordUrl(), 3993, null);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
