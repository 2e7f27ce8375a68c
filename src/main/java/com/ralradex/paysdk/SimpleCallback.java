package com.ralradex.paysdk;

/**
 * Told when a screen's job is done, e.g. the quit screen's quit button.
 */
public interface SimpleCallback {

	void onFinish();
}
