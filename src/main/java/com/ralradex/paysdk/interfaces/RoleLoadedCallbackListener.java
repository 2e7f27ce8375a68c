/*
 * Callback with a status code and message once role loading has finished.
 */
package com.ralradex.paysdk.interfaces;

public interface RoleLoadedCallbackListener {

	void onRoleLoadedFinished(int code, String msg);
}
