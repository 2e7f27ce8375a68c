package com.ralradex.pccs3.callback;

/**
 * Outcome of PCCSManager.init. Failure codes: -1 already initialized, 0 an exception during init.
 */
public interface ResultCallback {

	public void onStart();

	public void onSuccess();

	public void onFailure(int code, Exception e);
}
