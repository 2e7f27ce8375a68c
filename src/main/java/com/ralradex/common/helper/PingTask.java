package com.ralradex.common.helper;

/**
 * One ping job: the address, the time-out of each try in milliseconds, and counts
 * {tries made, tries asked for, answered, not answered}.
 */
public class PingTask {

	public String ip;
	public int timeout;
	public int[] counts;
}
