package com.ralradex.pccs3.callback;

/**
 * The work waiting for the chat client to open. execute runs once the client is open; onError gets
 * the reason it is not: 0 gave up (with the last error), 1 already open, 2 open in progress, 3 not
 * initialized.
 */
public interface RetryTask {

	public void execute();

	public void onError(int errCode, Exception e);
}
