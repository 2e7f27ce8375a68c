package com.ralradex.paysdk.interfaces;

public interface InitCallbackListener {

	void onSdkInitFinished(int code, String msg);

	/**
	 * An init failure; unless overridden it reaches onSdkInitFinished with code 2 (INIT_FAIL).
	 */
	default void onError(int code, String msg) {
		onSdkInitFinished(2, msg);
	}
}
