package com.ralradex.pccs;

/**
 * Result codes of the SDK's service checks at init: the version check, as VersionManager reports
 * it to VersionCheckCallbackListener.done, and the launch report.
 */
public final class PCCS {

	/** The check got an answer. */
	public static final int ERROR_NONE = 0;

	/** No answer: the server could not be reached. */
	public static final int ERROR_NETWORK = 1;

	/** The server answered with something that is not a reply to the check. */
	public static final int ERROR_SERVER = 2;

	private PCCS() {
	}
}
