/*
 * Holds a locale's language and country plus a raw key-to-text map that AppRater fills and reads
 * for its dialog.
 */
package com.ralradex.paysdk.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * 评分对话框的本地化文字
 * 
 */
public final class RateStrings {
	String lang;
	String country;
	Map strings;

	public RateStrings(final String lang, final String country) {
		this.strings = new HashMap();
		this.lang = lang;
		this.country = country;
	}
}
