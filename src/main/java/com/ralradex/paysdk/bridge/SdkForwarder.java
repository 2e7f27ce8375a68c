/*
 * Static forwarders that relay Activity lifecycle events, role loading, login and back-press
 * queries, and download and unzip requests to the command module. The void methods wrap the
 * context and arguments in an InvokeParam and call CommandBridge.invokeCommand. The two boolean
 * queries instead call invokeForResult with a method name and reduce its result to a boolean.
 * Failures are logged inside CommandBridge and never surface here, so a void forwarder that failed
 * looks the same to its caller as one that succeeded.
 */
package com.ralradex.paysdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralradex.paysdk.CommandBridge;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.UnzipInfo;

public class SdkForwarder {

	/**
	 * 通知角色数据已加载
	 * 
	 * @param context
	 * @param roleId
	 * @param roleName
	 * @param serverId
	 * @param gameLevel
	 * @param roleLoadedCallbackListener
	 */
	public static void onRoleLoaded(Context context, String roleId,
			String roleName, String serverId, int gameLevel,
			RoleLoadedCallbackListener roleLoadedCallbackListener) {
		// The parameters go in a fixed order: roleId, roleName, serverId, gameLevel, then the
		// listener. The ON_ROLELOADED command receives them by position, so reordering them
		// changes what it reads.
		CommandBridge.invokeCommand(CommandBridge.ON_ROLELOADED, InvokeParam
				.Create()
				.setContext(context)
				.setParams(roleId, roleName, serverId, gameLevel,
						roleLoadedCallbackListener));

	}

	/**
	 * @param context
	 *            调用该接口的Activity或者Application
	 * @return 当前是否已登录
	 */
	public static boolean isLogin(Context context) {
		// Queries through the SHOW_LOGIN_VIEW command with the method name "isLogin".
		// invokeForResult returns null on any reflective failure, which reads as not logged in.
		return Boolean.TRUE.equals(CommandBridge.invokeForResult(context,
				CommandBridge.SHOW_LOGIN_VIEW, "isLogin", context));
	}

	/**
	 * 转发Activity的onActivityResult事件
	 * 
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// requestCode, resultCode and data pass through unchanged after the activity, which also
		// serves as the InvokeParam context.
		CommandBridge.invokeCommand(
				CommandBridge.ACTIVITY_ON_ACTIVITYRESULT,
				InvokeParam
						.Create()
						.setContext(activity)
						.setParams(activity, requestCode, resultCode, data));
	}

	public static boolean onBackPressed(Activity activity) {
		// The value is whatever the command reports for "backpressed"; as with isLogin, null reads
		// as false.
		return Boolean.TRUE.equals(CommandBridge.invokeForResult(activity,
				CommandBridge.ACTIVITY_ON_BACKPRESSED, "backpressed", activity));
	}

	/**
	 * 拦截Activity的OnCreate事件方法
	 * 
	 * @param activity
	 */
	public static void onCreate(Activity activity) {
		// All six lifecycle forwarders share this shape. Only the command name differs, and the
		// activity is both the context and the sole parameter.
		CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_CREATE,
				InvokeParam.Create().setContext(activity).setParams(activity));
	}

	/**
	 * 拦截Activity的onDestroy响应事件
	 * 
	 * @param activity
	 */
	public static void onDestroy(Activity activity) {
		CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_DESTROY,
				InvokeParam.Create().setContext(activity).setParams(activity));
	}

	/**
	 * 拦截Activity 的OnPause 方法
	 * 
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_PAUSE,
				InvokeParam.Create().setContext(activity).setParams(activity));
	}

	/**
	 * 拦截Activity的onResume方法
	 * 
	 * @param activity
	 */
	public static void onResume(Activity activity) {
		CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_RESUME,
				InvokeParam.Create().setContext(activity).setParams(activity));
	}

	/**
	 * 拦截Activity的 onStart方法
	 * 
	 * @param activity
	 */
	public static void onStart(Activity activity) {
		CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_START,
				InvokeParam.Create().setContext(activity).setParams(activity));
	}

	/**
	 * 拦截Activity的onStop方法
	 * 
	 * @param activity
	 */
	public static void onStop(Activity activity) {
		CommandBridge.invokeCommand(CommandBridge.ACTIVITY_ON_STOP,
				InvokeParam.Create().setContext(activity).setParams(activity));
	}

	public static void startDownload(Context context, UnzipInfo info,
			Handler handler) {
		// The call returns nothing, so any download progress or result can come back only through
		// the given Handler.
		CommandBridge.invokeCommand(CommandBridge.START_DOWNLOAD_ZIP,
				InvokeParam.Create().setContext(context).setParams(info,
						handler));
	}

	public static void unzipExtFile2SpecificFolder(Context context,
			UnzipInfo info, UnzipCallbackListener callback) {
		// Unlike the resource unzip overloads, this one uses its own command name and reports
		// through an UnzipCallbackListener instead of a Handler.
		CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_FILE_TO_FOLDER,
				InvokeParam.Create().setContext(context).setParams(info,
						callback));
	}

	public static void unzipExtResourceFilesToSpecificFolder(Context context,
			UnzipInfo info, Handler handler) {
		// All three overloads of this method send UNZIP_EXT_RESOURCE_FILES_CMD with different
		// parameter lists, here an UnzipInfo and a Handler, so the receiving command has to tell
		// them apart by their arguments.
		CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_RESOURCE_FILES_CMD,
				InvokeParam.Create().setContext(context).setParams(info,
						handler));
	}

	public static void unzipExtResourceFilesToSpecificFolder(Context context,
			String packageName, boolean unzip2ExtenlSDCard, Handler handler) {
		// Same command, with packageName and the external SD card flag in place of an UnzipInfo,
		// giving three parameters.
		CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_RESOURCE_FILES_CMD,
				InvokeParam.Create().setContext(context)
						.setParams(packageName, unzip2ExtenlSDCard, handler));
	}

	public static void unzipExtResourceFilesToSpecificFolder(Context context,
			String packageName, boolean unzip2ExtenlSDCard,
			boolean keepOriginalZipFile, Handler handler) {
		// keepOriginalZipFile sits between the SD card flag and the handler, giving four
		// parameters instead of three.
		CommandBridge.invokeCommand(CommandBridge.UNZIP_EXT_RESOURCE_FILES_CMD,
				InvokeParam.Create()
						.setContext(context)
						.setParams(packageName, unzip2ExtenlSDCard,
								keepOriginalZipFile, handler));

	}
}
