package com.ralradex.pccs;

/**
 * Result codes of the SDK's service checks.
 */
public final class PCCS {

	/** The check worked. */
	public static final int ERROR_NONE = 0;
}
