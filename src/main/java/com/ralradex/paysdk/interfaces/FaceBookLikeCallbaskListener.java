package com.ralradex.paysdk.interfaces;

public interface FaceBookLikeCallbaskListener {

	/**
	 * code is one of JodoPlaySDKStatusCode's FBLIKE_CALLBACK codes (13 to 16).
	 */
	void onFaceBookLikeCallback(int code, String msg);
}
