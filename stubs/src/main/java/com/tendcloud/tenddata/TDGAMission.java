/*
 * Stand-in for TalkingData game analytics (com.tendcloud.tenddata): records missions in the log
 * under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

public class TDGAMission {

	public static void onBegin(String missionId) {
		TDGAAccount.record("onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		TDGAAccount.record("onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		TDGAAccount.record("onFailed " + missionId + " " + cause);
	}
}
