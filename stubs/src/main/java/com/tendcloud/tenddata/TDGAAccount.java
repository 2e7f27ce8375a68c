/*
 * Stand-in for TalkingData game analytics (com.tendcloud.tenddata): records what it is given in
 * the log under the tag "TalkingData" and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS, REGISTERED, TYPE1, TYPE2, TYPE3
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	static void record(String event) {
		Log.i("TalkingData", event);
	}

	public static TDGAAccount setAccount(String accountId) {
		record("setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		record("setAccountType " + accountId + " " + type);
	}

	public void setAccountName(String name) {
		record("setAccountName " + accountId + " " + name);
	}

	public void setLevel(int level) {
		record("setLevel " + accountId + " " + level);
	}

	public void setGameServer(String server) {
		record("setGameServer " + accountId + " " + server);
	}
}
