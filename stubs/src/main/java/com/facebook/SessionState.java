/*
 * Stand-in for the Facebook SDK 3.x session states (com.facebook): the states the stand-in
 * session passes through and reports to its callbacks.
 */
package com.facebook;

public enum SessionState {
	CREATED, OPENING, OPENED, CLOSED
}
