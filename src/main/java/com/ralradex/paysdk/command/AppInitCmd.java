/*
 * Application-level set-up, run in a fixed order: PCCSManager, a default crash handler, the SDK
 * global code reset to 0, the debug config, the request headers, and last ResourceUtil bound to
 * the dynamically loaded class loader and resources.
 */
package com.ralradex.paysdk.command;

import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.DynamicAPK;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.crash.LogFileHelper;
import com.ralradex.pccs3.PCCSManager;

public class AppInitCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		LogUtil.d("AppInitCmd.invoke 1");
		PCCSManager.getInstance().initialize(param.getContext());
		//记录全局异常
		LogUtil.d("AppInitCmd.invoke 2");
		// Replaces any default uncaught-exception handler set before. From now on, crashes on
		// every thread reach LogFileHelper.
		Thread.setDefaultUncaughtExceptionHandler(new LogFileHelper(param.getContext()));
		//SDK内部状态设置为初始化
		LogUtil.d("AppInitCmd.invoke 3");
		// Code 0 is the starting state. Later steps move it to 1 on a failed init or 3 once a role
		// is loaded.
		SdkManager.setGlobalCode(param.getContext(), 0);
		LogUtil.d("AppInitCmd.invoke 4");
		JodoDebugConfig.readConfig(param.getContext());
		LogUtil.d("AppInitCmd.invoke 5");
		HeaderManager.INSTANCE.buildHeaders(param.getContext());
		LogUtil.d("AppInitCmd.invoke 6");
		// Resource lookups go through DynamicAPK's class loader and resources under this package
		// name, not the host app's own ones.
		ResourceUtil.init("com.ralradex.sdkcore", DynamicAPK.getClassLoader(param.getContext()), DynamicAPK.getResources(param.getContext()));
		LogUtil.d("AppInitCmd.invoke 7");
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
