/*
 * Reaches a command dispatcher in another module purely through reflection, so this module holds
 * no compile-time reference to it. loadCommandManager resolves the class through the given
 * Context's class loader and gets its singleton through getInstance. invokeForResult, initCommands
 * and invokeCommand each call loadCommandManager first, then look up and cache their own Method
 * and invoke it on that singleton. The class, the instance and the three Method objects are static
 * and filled lazily on first use; after that, later contexts are no longer consulted. The string
 * constants are the command names callers pass as the name argument.
 */
package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.ReflactUtil;
import com.ralradex.paysdk.command.InvokeParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 需要与command module中的CommandManager中的同名常量保持一致，用于不同的Module的交互
 * 
 * @see com.ralradex.paysdk.command.CommandManager
 */
public final class CommandBridge {

	private static Class commandManagerClass;
	private static Object commandManager;
	private static Method invokeMethod;
	private static Method returnValueMethod;
	private static Method initMethod;

	/**
	 * Each step runs only while its field is still null, so the first caller's class loader loads
	 * the class and getInstance runs once. If loading throws, the field stays null and the next
	 * call tries again.
	 */
	private static void loadCommandManager(Context context)
			throws ClassNotFoundException, IllegalAccessException,
			InvocationTargetException {
		if (commandManagerClass == null) {
			commandManagerClass = context.getClassLoader().loadClass(
					"com.ralradex.paysdk.command.CommandManager");
		}
		if (commandManager == null) {
			Method getInstanceMethod = ReflactUtil.getMethod(
					commandManagerClass, "getInstance");
			// A null receiver works only for a static method, so getInstance must be static on the
			// loaded class.
			commandManager = getInstanceMethod.invoke(null);
		}
	}

	public static Object invokeForResult(Context context, String name,
			String methodName, Object... args) {
		Object result = null;
		try {
			loadCommandManager(context);
			if (returnValueMethod == null) {
				returnValueMethod = ReflactUtil.getMethod(commandManagerClass,
						"returnValue");
			}
			// args travels as one Object[] third argument beside name and methodName, not spread
			// out. Any failure is logged and leaves result null, including an exception thrown
			// inside returnValue, which arrives wrapped in InvocationTargetException.
			result = returnValueMethod.invoke(commandManager, name, methodName,
					args);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return result;
	}

	public static void initCommands(Context context) {
		try {
			loadCommandManager(context);
			if (initMethod == null) {
				// The Method is looked up on the first call only and reused afterwards;
				// initCommands itself can be called more than once, and each call invokes init
				// again.
				initMethod = ReflactUtil.getMethod(commandManagerClass, "init");
			}
			initMethod.invoke(commandManager, context);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 通过反射调用CommandManager的invoke方法执行命令
	 * 
	 * @param name
	 *            命令名称
	 * @param invokeParam
	 *            执行命令的参数
	 */
	public static void invokeCommand(String name, InvokeParam invokeParam) {
		try {
			// 通过反射获取命令类信息
			loadCommandManager(invokeParam.getContext());
			if (invokeMethod == null) {
				invokeMethod = ReflactUtil.getMethod(commandManagerClass,
						"invoke");
			}
			invokeMethod.invoke(commandManager, name, invokeParam);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	// 应用初始化
	public static String APP_INIT = "app_init";
	// SDK初始化命令
	public static String SDK_INIT = "sdk_init";
	// 显示支付界面
	public static String SHOW_PAY_VIEW = "show_pay_view";
	// 显示登录界面
	public static String SHOW_LOGIN_VIEW = "show_login_view";
	// 显示退出界面
	public static String SHOW_QUIT_VIEW = "show_quit_view";
	// 显示Facebook like界面
	public static String SHOW_FACEBOOK_LIKE_VIEW = "show_facebook_like_view";
	// 切换账号
	public static String CHANGE_ACCOUNT_VIEW = "change_account_view";
	// 显示服务协议和使用协议
	public static String SHOW_AGREEMENT = "show_agreement";
	// 直接进入重置密码界面
	public static String SHOW_REGET_PSW_VIEW = "show_reget_psw_view";
	// 进入账号管理界面
	public static String SHOW_ACCOUNT_MANAGE_VIEW = "show_account_manage_view";

	// sdk初始化完毕
	public static String ON_SDK_INIT_FINISHED = "on_sdk_init_finished";
	// 生命周期方法
	public static String ACTIVITY_ON_CREATE = "activity_on_create";
	public static String ACTIVITY_ON_RESUME = "activity_on_resume";
	public static String ACTIVITY_ON_PAUSE = "activity_on_pause";
	public static String ACTIVITY_ON_START = "activity_on_start";
	public static String ACTIVITY_ON_STOP = "activity_on_stop";
	public static String ACTIVITY_ON_DESTROY = "activity_on_destroy";
	public static String ACTIVITY_ON_BACKPRESSED = "activity_on_backpressed";
	public static String ACTIVITY_ON_ACTIVITYRESULT = "activity_on_activityresult";

	// 角色数据加载
	public static String ON_ROLELOADED = "on_roleloaded";

	public static String START_DOWNLOAD_ZIP = "start_download_zip";
	public static String UNZIP_EXT_FILE_TO_FOLDER = "UnzipExtFile2SpecificFolder";
	public static String UNZIP_EXT_RESOURCE_FILES_CMD = "UnzipExtResourceFiles2SpecificFolderCmd";
}
