package com.ralradex.common.helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;

import com.ralradex.common.util.LogUtil;

/**
 * Gets the device's Google account for the CTK flow and tells the handler: message
 * MSG_ACCOUNT_GOT with the account name as obj, or MSG_ACCOUNT_FAILED when there is none.
 */
public final class HandlerUtil {

	public static final int MSG_ACCOUNT_GOT = 1;
	public static final int MSG_ACCOUNT_FAILED = 2;

	public static void requestAccount(final Context context, final Handler handler, boolean inBackground) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				String name = null;
				try {
					Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
					if (accounts != null && accounts.length > 0) {
						name = accounts[0].name;
					}
				} catch (Exception e) {
					LogUtil.e(e);
				}
				if (name != null) {
					handler.sendMessage(handler.obtainMessage(MSG_ACCOUNT_GOT, name));
				} else {
					handler.sendMessage(handler.obtainMessage(MSG_ACCOUNT_FAILED));
				}
			}
		};
		TaskRunner.runAsync(task);
	}
}
