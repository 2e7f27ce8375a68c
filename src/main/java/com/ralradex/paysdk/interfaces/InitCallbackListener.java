/*
 * Callback for the end of SDK init, with a status code and message.
 */
package com.ralradex.paysdk.interfaces;

public interface InitCallbackListener {

	void onSdkInitFinished(int code, String msg);

}
