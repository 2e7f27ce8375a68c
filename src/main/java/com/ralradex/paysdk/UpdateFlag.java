package com.ralradex.paysdk;

/**
 * The kind of update the version check reports, as the "flag" of its reply.
 */
public final class UpdateFlag {

	/** The running version is current. */
	public static final int NONE = 0;

	/** A newer version exists, and the game may start without it. */
	public static final int OPTION = 1;

	/** The running version may no longer be played. */
	public static final int FORCE = 2;

	/** A patch to the running version exists. */
	public static final int DIFF = 3;

	private UpdateFlag() {
	}
}
