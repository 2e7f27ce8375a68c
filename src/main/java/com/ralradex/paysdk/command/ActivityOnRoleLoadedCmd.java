/*
 * Records the game role the player has loaded, but only for a logged-in account. It stores the
 * callback listener, moves the SDK global code to 3, and saves role and server details on
 * PCCSManager and JodoAccountManager. It then reports the role through PayHelper, starts a
 * RoleLoadedTask, and auto-expands the buoy.
 */
package com.ralradex.paysdk.command;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.buoy.BuoyView;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.pccs3.PCCSManager;

public class ActivityOnRoleLoadedCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		LogUtil.d("ActivityOnRoleLoadedCmd.invoke 1");
		// Expected parameter order: [0] server id, [1] server name, [2] role name, [3] role level
		// as Integer, [4] RoleLoadedCallbackListener. A missing slot or a wrong type throws here,
		// and CommandManager.invoke logs it.
		RoleLoadedCallbackListener listener = (RoleLoadedCallbackListener)param.getParams()[4];
		Context ctx = param.getContext();
		String roleName = (String)param.getParams()[2];
		String serverName = (String)param.getParams()[1];
		// Unboxing throws a NullPointerException if slot 3 is null.
		int roleLevel = (Integer)param.getParams()[3];
		String serverID = (String)param.getParams()[0];

		//首先判断是否已登录
		SdkManager.setRoleLoadedListener(listener);
		// The listener was stored just above, before the login check, so it stays registered even
		// when this call is rejected.
		JodoAccount account = JodoAccountManager.getInstance(ctx).getCurrentAccount();
		LogUtil.d("ActivityOnRoleLoadedCmd.invoke 2");
		// Needs both a current account and the SdkManager login flag. If either is missing, only
		// an error is logged, and nothing is stored or reported.
		if (account != null && SdkManager.isLoggedIn()) {
			LogUtil.d("ActivityOnRoleLoadedCmd.invoke 3");
			// Global code 3 is set here. AppInitCmd sets 0, and a failed SDK init sets 1.
			SdkManager.setGlobalCode(ctx, 3);
			PCCSManager.getInstance().setAttribute("roleName", roleName);
			PCCSManager.getInstance().setAttribute("serverName", serverName);
			
			String token = account.getToken();
			// The level is stored as a string, for example 25 becomes "25", while PayHelper below
			// gets the int.
			JodoAccountManager.getInstance(ctx).setCurrentRoleName(ctx, roleName);
			JodoAccountManager.getInstance(ctx).setCurrentRoleLevel(ctx, String.valueOf(roleLevel));
			JodoAccountManager.getInstance(ctx).setCurrentServerID(ctx, serverID);
			JodoAccountManager.getInstance(ctx).setCurrentServerName(ctx, serverName);
			PayHelper.reportRoleLoaded(ctx, token, serverID, serverName, roleName, roleLevel);
			LogUtil.d("ActivityOnRoleLoadedCmd.invoke 4");
			PCCSManager pccsManager = PCCSManager.getInstance();
			String clientId = pccsManager.getClientId();
			pccsManager = PCCSManager.getInstance();
			String installId = PCCSManager.getInstallationId();
			String pkgName = ctx.getPackageName();
			// RoleLoadedTask gets four strings in this order: client id, installation id, account
			// token, package name.
			new RoleLoadedTask().execute(clientId, installId, token, pkgName);
			LogUtil.d("ActivityOnRoleLoadedCmd.invoke 5");
			BuoyView.autoExpand();
		} else {
			LogUtil.e("please login first before invoking onRoleLoaded");
		}
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
