/* Plain stand-in for the TalkingData game-analytics SDK's currency events: each call is logged, nothing is sent. */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onReward(double amount, String reason) {
		TalkingDataGA.log("onReward", amount, reason);
	}

	public static void onChargeRequest(String orderId, String iapId, double amount, String currencyType,
			double virtualAmount, String paymentType) {
		TalkingDataGA.log("onChargeRequest", orderId, iapId, amount, currencyType, virtualAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.log("onChargeSuccess", orderId);
	}
}
