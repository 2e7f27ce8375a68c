/*
 * Routes named SDK calls to command objects. init loads each command class by name through the
 * context's class loader, creates one instance, and stores it in a static map under its string
 * key. invoke and returnValue then look the key up and delegate to that instance. init must run
 * first; until then every lookup fails with a logged "no command". Failures at load time and at
 * call time are logged rather than thrown.
 */
package com.ralradex.paysdk.command;

import android.content.Context;

import com.ralradex.common.IPublic;
import com.ralradex.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CommandManager implements IPublic {

	/**
	 * Keys are public and non-final. Reassigning one after init leaves the entry under its old
	 * value, so lookups with the new value fail.
	 */
	public static String COMMAND_APP_INIT = "app_init";
	public static String COMMAND_SDK_INIT = "sdk_init";
	public static String COMMAND_SHOW_PAY_VIEW = "show_pay_view";
	public static String COMMAND_SHOW_LOGIN_VIEW = "show_login_view";
	public static String COMMAND_SHOW_QUIT_VIEW = "show_quit_view";
	public static String COMMAND_CHANGE_ACCOUNT_VIEW = "change_account_view";
	public static String COMMAND_SHOW_AGREEMENT = "show_agreement";
	public static String COMMAND_SHOW_REGETPSW_VIEW = "show_reget_psw_view";
	public static String COMMAND_SHOW_FACEBOOK_LIKE_VIEW = "show_facebook_like_view";
	public static String COMMAND_SHOW_ACCOUNT_MANAGE_VIEW = "show_account_manage_view";
	public static String COMMAND_ON_SDK_INIT_FINISHED = "on_sdk_init_finished";
	public static String COMMAND_ACTIVITY_ON_CREATE = "activity_on_create";
	public static String COMMAND_ACTIVITY_ON_RESUME = "activity_on_resume";
	public static String COMMAND_ACTIVITY_ON_PAUSE = "activity_on_pause";
	public static String COMMAND_ACTIVITY_ON_START = "activity_on_start";
	public static String COMMAND_ACTIVITY_ON_STOP = "activity_on_stop";
	public static String COMMAND_ACTIVITY_ON_DESTROY = "activity_on_destroy";
	public static String COMMAND_ACTIVITY_ON_BACKPRESSED = "activity_on_backpressed";
	public static String COMMAND_ACTIVITY_ON_ACTIVITYRESULT = "activity_on_activityresult";
	public static String COMMAND_ON_ROLELOADED = "on_roleloaded";
	public static String COMMAND_START_DOWNLOAD_ZIP = "start_download_zip";
	public static String COMMAND_UNZIP_EXT_FILE2SPECIFIC_FOLDER = "UnzipExtFile2SpecificFolder";
	public static String COMMAND_UNZIP_EXT_RESOURCEFILES2SPECIFIC_FOLDER = "UnzipExtResourceFiles2SpecificFolderCmd";
	
	/**
	 * Created eagerly as the class loads. getInstance returns this single object.
	 */
	private static CommandManager _instance = new CommandManager();
	/**
	 * Raw map from command key to its single shared ICommand instance. It is static, so every
	 * caller sees the same table.
	 */
	private static Map commandTable = new HashMap();
	
	/**
	 * Each step loads one class and registers it only if loading worked. A class that cannot be
	 * loaded or created leaves its key unregistered. Calling init again replaces every entry with
	 * a new instance.
	 */
	private void doInit(Context context){
		ClassLoader cl = context.getClassLoader();
		//1.app_init
		ICommand cmd = generateCommand("com.ralradex.paysdk.command.AppInitCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_APP_INIT, cmd);
		}
		//2.sdk_init
		cmd = generateCommand("com.ralradex.paysdk.command.SDKInitCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SDK_INIT, cmd);
		}
		//3.show_pay_view
		cmd = generateCommand("com.ralradex.paysdk.command.ShowPayViewCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_PAY_VIEW, cmd);
		}
		//4.change_account_view
		cmd = generateCommand("com.ralradex.paysdk.command.ChangeAccountViewCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_CHANGE_ACCOUNT_VIEW, cmd);
		}
		//5.show_login_view
		cmd = generateCommand("com.ralradex.paysdk.command.ShowLoginViewCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_LOGIN_VIEW, cmd);
		}
		//6.show_quit_view
		cmd = generateCommand("com.ralradex.paysdk.command.ShowQuitViewCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_QUIT_VIEW, cmd);
		}
		//7.show_agreement
		cmd = generateCommand("com.ralradex.paysdk.command.ShowAgreementCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_AGREEMENT, cmd);
		}
		//8.show_regetpsw_view
		cmd = generateCommand("com.ralradex.paysdk.command.ShowRegetPswCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_REGETPSW_VIEW, cmd);
		}
		//9.show_facebook_like_view
		cmd = generateCommand("com.ralradex.paysdk.command.ShowFaceBookLikeViewCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_FACEBOOK_LIKE_VIEW, cmd);
		}
		//10.show_account_manage_view
		cmd = generateCommand("com.ralradex.paysdk.command.ShowAccountManageCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_SHOW_ACCOUNT_MANAGE_VIEW, cmd);
		}
		//11.on_sdk_init_finished
		cmd = generateCommand("com.ralradex.paysdk.command.SdkInitFinishedCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ON_SDK_INIT_FINISHED, cmd);
		}
		//12.activity_on_create
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnCreateCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_CREATE, cmd);
		}
		//13.activity_on_resume
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnResumeCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_RESUME, cmd);
		}
		//14.activity_on_pause
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnPauseCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_PAUSE, cmd);
		}
		//15.activity_on_start
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnStartCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_START, cmd);
		}
		//16.activity_on_stop
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnStopCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_STOP, cmd);
		}
		//17.activity_on_backpressed
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnBackPressedCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_BACKPRESSED, cmd);
		}
		//18.activity_on_destroy
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnDestroyCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_DESTROY, cmd);
		}
		// Same pattern for the activity-result command. Its key is registered only if
		// ActivityOnResultCmd loads.
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnResultCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ACTIVITY_ON_ACTIVITYRESULT, cmd);
		}
		cmd = generateCommand("com.ralradex.paysdk.command.ActivityOnRoleLoadedCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_ON_ROLELOADED, cmd);
		}
		cmd = generateCommand("com.ralradex.paysdk.command.StartDownloadZipCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_START_DOWNLOAD_ZIP, cmd);
		}
		// These two unzip commands use the class name's spelling as their key strings.
		cmd = generateCommand("com.ralradex.paysdk.command.UnzipExtFile2SpecificFolderCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_UNZIP_EXT_FILE2SPECIFIC_FOLDER, cmd);
		}
		cmd = generateCommand("com.ralradex.paysdk.command.UnzipExtResourceFiles2SpecificFolderCmd", cl);
		if(null != cmd){
			commandTable.put(COMMAND_UNZIP_EXT_RESOURCEFILES2SPECIFIC_FOLDER, cmd);
		}
	}
	
	/**
	 * 根据类名生成相应Command
	 * 
	 * @param commandName 类名
	 */
	private ICommand generateCommand(String commandName, ClassLoader cl){
		// Returns null rather than throwing. A missing class, a class with no accessible
		// no-argument constructor, or one that is not an ICommand is only logged.
		ICommand cmd = null;
		try {
			Class clz = cl.loadClass(commandName);
			cmd = (ICommand)clz.newInstance();
		} catch (Exception e) {
			LogUtil.e(e);
		}
		
		return cmd;
	}
	
	/**
	 * Returns the eagerly built instance. The command table it serves is filled only after init.
	 */
	public static CommandManager getInstance(){
		return _instance;
	}
	
	/**
	 * Must be called before any invoke or returnValue. Until then the table is empty.
	 */
	public void init(Context context) {
		//初始化
		doInit(context);
	}

	/**
	 * 用法：直接回调
	 */
	public void invoke(String commandName, InvokeParam param) {
		//查找command
		LogUtil.d("invoke1:"+commandName);
		// Unknown or unloaded commands are logged and ignored. The caller gets no error.
		if(!commandTable.containsKey(commandName)){
			LogUtil.e("no command:" + commandName);
			return;
		}
		LogUtil.d("invoke2:"+commandName);
		ICommand cmd = (ICommand)commandTable.get(commandName);
		try {
			LogUtil.d("invoke3:"+commandName);
			// Exceptions from the command are logged and swallowed, for example a
			// ClassCastException from a wrongly ordered parameter array. Errors still propagate,
			// since only Exception is caught.
			cmd.invoke(param);
		} catch (Exception e) {
			LogUtil.d("invoke4:"+commandName);
			LogUtil.e(e);
		}
		LogUtil.d("invoke5:"+commandName);
	}
	
	/**
	 * 用法：返回值回调
	 */
	public Object returnValue(String commandName, String functionName, Object... params) {
		// Null means one of three things: an unknown command, a command that returned null, or an
		// exception inside it. For example, returnValue(COMMAND_ACTIVITY_ON_BACKPRESSED,
		// "backpressed", activity) reaches ActivityOnBackPressedCmd and returns the watcher's
		// result.
		if(!commandTable.containsKey(commandName)){
			LogUtil.e("no command:" + commandName);
			return null;
		}
		ICommand cmd = (ICommand)commandTable.get(commandName);
		Object ret = null;
		try {
			ret = cmd.returnValue(functionName, params);
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		}
		
		return ret;
	}
}
