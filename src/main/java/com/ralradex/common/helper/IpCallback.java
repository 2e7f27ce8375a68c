package com.ralradex.common.helper;

/**
 * Told when a ping job has made all its tries; its counts hold the outcome.
 */
public interface IpCallback {

	void onPingFinished(PingTask task);
}
