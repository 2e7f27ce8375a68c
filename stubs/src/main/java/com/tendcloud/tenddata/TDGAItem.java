/*
 * Stand-in for TalkingData game analytics (com.tendcloud.tenddata): records item purchases and
 * uses in the log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

public class TDGAItem {

	public static void onPurchase(String item, int number, double priceInVirtualCurrency) {
		TDGAAccount.record("onPurchase " + item + " " + number + " " + priceInVirtualCurrency);
	}

	public static void onUse(String item, int number) {
		TDGAAccount.record("onUse " + item + " " + number);
	}
}
