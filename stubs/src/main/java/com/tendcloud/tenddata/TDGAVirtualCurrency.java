/*
 * Stand-in for TalkingData game analytics (com.tendcloud.tenddata): records charges and rewards
 * in the log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TDGAAccount.record("onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
				+ currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TDGAAccount.record("onChargeSuccess " + orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		TDGAAccount.record("onReward " + virtualCurrencyAmount + " " + reason);
	}
}
