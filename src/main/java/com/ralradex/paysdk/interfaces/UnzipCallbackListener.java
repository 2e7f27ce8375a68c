package com.ralradex.paysdk.interfaces;

public interface UnzipCallbackListener {

	/**
	 * statusCode is JodoPlaySDKStatusCode.UNZIP_PROGRESS (200), with arg1 the files done and arg2
	 * their number, or UNZIP_RESULT (201), with arg1 0 done, 1 no package found, 2 no target
	 * folder, 99 error.
	 */
	void onUnzipCallback(int statusCode, int arg1, int arg2);
}
