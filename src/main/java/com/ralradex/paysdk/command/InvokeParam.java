package com.ralradex.paysdk.command;

import android.content.Context;

/**
 * The context and the positional parameters that a caller hands to a command.
 */
public final class InvokeParam {

	private Context context;
	private Object[] params = new Object[0];

	public static InvokeParam Create() {
		return new InvokeParam();
	}

	public InvokeParam setContext(Context context) {
		this.context = context;
		return this;
	}

	public InvokeParam setParams(Object... params) {
		this.params = params;
		return this;
	}

	public Context getContext() {
		return context;
	}

	public Object[] getParams() {
		return params;
	}
}
