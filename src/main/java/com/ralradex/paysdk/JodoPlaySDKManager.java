/*
 * Public entry point for the game. Each call packs its arguments into an InvokeParam with a
 * Context and hands it to CommandBridge under one command name. CommandBridge logs and swallows
 * any failure, so none of these methods reports an error to its caller; results of init, login,
 * pay and quit come back only through the supplied listeners. The class also keeps a static
 * screen-orientation value. Because it extends SdkForwarder, the lifecycle, role and unzip
 * forwarders are reachable through this class as well.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.ralradex.common.IPublic;
import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.bridge.AppInitializer;
import com.ralradex.paysdk.bridge.SdkForwarder;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.config.JodoInitParams;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.QuitGameCallback;
import com.ralradex.paysdk.model.JodoPayInfo;

public final class JodoPlaySDKManager extends SdkForwarder implements IPublic {

	/**
	 * Defaults to sensor landscape. Only setScreenPortrait writes it and getScreenOrigentation
	 * only reads it, so it keeps its last set value for the life of the process.
	 */
	private static int ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

	public static void appInit(Context context) {
		// CommandBridge already catches its own failures, so this catch covers readConfig and
		// AppInitializer.init. If either one throws, the remaining steps are skipped.
		try {
			// 读取SDK的配置信息
			JodoDebugConfig.readConfig(context);
			AppInitializer.init(context);
			// CommandManager.init is invoked here before APP_INIT is dispatched, so that command
			// reaches a manager that has been initialized.
			CommandBridge.initCommands(context);
			CommandBridge.invokeCommand(CommandBridge.APP_INIT,
					InvokeParam.Create().setContext(context));
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 获取屏幕方向
	 * 
	 * @return 方向信息
	 */
	public static int getScreenOrigentation() {
		return ActivityOrientation;
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 *            当前Activity对象
	 * @param initParams
	 *            预留参数，可以为null
	 * @param listener
	 *            初始化结果的监听器
	 */
	protected static void initSDK(Activity activity, JodoInitParams initParams,
			InitCallbackListener listener) {
		// The activity is passed twice: once as the InvokeParam context, whose class loader serves
		// a first-time load, and again as the first command parameter, followed by initParams,
		// which may be null, and the listener.
		CommandBridge.invokeCommand(CommandBridge.SDK_INIT, InvokeParam
				.Create().setContext(activity)
				.setParams(activity, initParams, listener));
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 *            当前Activity对象
	 * @param listener
	 *            初始化结果的监听器
	 */
	public static void initSDK(Activity activity, InitCallbackListener listener) {
		// The reserved initParams slot is filled with null here.
		initSDK(activity, null, listener);
	}

	/**
	 * 设置游戏是否运行在竖屏模式，默认是横屏模式
	 * 
	 * @param isPortrait
	 *            游戏是否运行在竖屏模式
	 */
	public static void setScreenPortrait(boolean isPortrait) {
		// true selects SCREEN_ORIENTATION_SENSOR_PORTRAIT and false restores the landscape
		// default; each call simply overwrites the field.
		if (isPortrait) {
			ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		} else {
			ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}

	}

	/**
	 * 调用切换帐号
	 * 
	 * @param context
	 * @param listener
	 */
	public static void showChangeAccountView(Context context,
			LoginCallbackListener listener) {
		CommandBridge.invokeCommand(CommandBridge.CHANGE_ACCOUNT_VIEW,
				InvokeParam.Create().setContext(context).setParams(listener));
	}

	/**
	 * 调用 facebook like 窗口
	 * 
	 * @param context
	 *            当前调用的Context
	 */
	public static void showFaceBookLikeView(Context context, String pageid,
			FaceBookLikeCallbaskListener listener) {
		CommandBridge.invokeCommand(CommandBridge.SHOW_FACEBOOK_LIKE_VIEW,
				InvokeParam.Create().setContext(context)
						.setParams(pageid, listener));
	}

	/**
	 * 调用登录界面，根据提供的callbackListener，向调用者返回用户登录状态和信息
	 * 
	 * @param context
	 *            调用当前的Context,方便调用对应的资源文件
	 * @param callbackListener
	 *            返回用户登录状态和信息的回调
	 */
	public static void showLoginView(Context context,
			LoginCallbackListener callbackListener) {
		// 调用CommandManager 的 show_login_view 接口
		CommandBridge.invokeCommand(CommandBridge.SHOW_LOGIN_VIEW,
				InvokeParam.Create().setContext(context)
						.setParams(callbackListener));
	}

	/**
	 * 显示支付界面，支付结果通过OrderCallbackListener返回给游戏
	 * 
	 * @param context
	 *            调用当前的Context,方便调用对应的资源文件
	 * @param orderInfo
	 *            定单信息
	 * @param orderCallbackListener
	 *            订单结果回调
	 */
	public static void showPayView(Context context, JodoPayInfo orderInfo,
			OrderCallbackListener orderCallbackListener) {
		// 调用CommandManager 的 show_pay_view 接口
		CommandBridge.invokeCommand(CommandBridge.SHOW_PAY_VIEW,
				InvokeParam.Create().setContext(context)
						.setParams(orderInfo, orderCallbackListener));
	}

	/**
	 * 显示退出界面
	 * 
	 * @param context
	 *            当前的Activity,方便调用对应的资源文件
	 */
	public static void showQuitGameView(Activity context) {
		// The null listener is forwarded as is, so the quit command gets no callback.
		showQuitGameView(context, null);
	}

	/**
	 * 显示退出界面
	 * 
	 * @param context
	 *            当前的Activity,方便调用对应的资源文件
	 * @param listener
	 *            游戏退出回调
	 */
	public static void showQuitGameView(Activity context,
			QuitGameCallback listener) {
		// As with initSDK, the activity is both the context and the first command parameter, with
		// the listener second.
		CommandBridge.invokeCommand(CommandBridge.SHOW_QUIT_VIEW, InvokeParam
				.Create().setContext(context).setParams(context, listener));
	}

}
