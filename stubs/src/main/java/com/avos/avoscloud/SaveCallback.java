/*
 * Stand-in for LeanCloud's save callback (com.avos.avoscloud): told when a save is done, with the
 * error or null.
 */
package com.avos.avoscloud;

public abstract class SaveCallback {

	public abstract void done(AVException e);
}
