package com.ralradex.paysdk.interfaces;

/**
 * The outcome of the version check: whether an update is there, and the error code
 * (com.ralradex.pccs.PCCS.ERROR_NONE when the check worked) with its message.
 */
public interface VersionCheckCallbackListener {

	void done(boolean updateAvailable, int error, String errorMessage);
}
