/*
 * Stand-in for the Facebook SDK 3.x Graph user (com.facebook.model): the user's id and name.
 */
package com.facebook.model;

public interface GraphUser {

	String getId();

	String getName();
}
