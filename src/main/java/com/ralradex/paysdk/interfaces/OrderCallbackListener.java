/*
 * Order result callback: the game's order id, a status code and a message.
 */
package com.ralradex.paysdk.interfaces;

public interface OrderCallbackListener {

	void onOrderCallback(String cporderid, int statusCode, String msg);
}
