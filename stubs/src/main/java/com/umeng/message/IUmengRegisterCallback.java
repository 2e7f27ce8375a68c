/*
 * Stand-in for Umeng push (com.umeng.message): the callback that receives the device token.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

	void onRegistered(String registrationId);
}
