package com.ralradex.common.model;

/**
 * An installed app as the user sees it.
 */
public class AppInfo {

	public String label;
}
