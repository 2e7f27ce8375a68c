/*
 * Stand-in for LeanCloud's error (com.avos.avoscloud): a message.
 */
package com.avos.avoscloud;

public class AVException extends Exception {

	public AVException(String message) {
		super(message);
	}
}
