package com.ralradex.paysdk.command;

import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.config.ManifestConfig;

/**
 * Context only. Opens the terms of service, whose address is the JODO_AGREEMENT_URL meta-data, in
 * a web page above the login window.
 */
public class ShowAgreementCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		JodoWebviewActivity.startWithCallback(param.getContext(), ManifestConfig.instance.getAgreementUrl(), 3993, null);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
