/*
 * Starts SDK initialization on the main thread, unless a pay view is showing. It stores the init
 * listener and params in SdkManager, shows the init prompt, and starts an update check. When the
 * check is done, on the UI thread, it closes the current BaseActivity and then picks one of three
 * paths: start a download, report init failure through the listener, or carry on with
 * JodoInitProcessor. The listener and params must be stored before the check, because the callback
 * reads them back from SdkManager.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.DownloadTool;
import com.ralradex.paysdk.JodoInitProcessor;
import com.ralradex.paysdk.JodoInitPromptActivity;
import com.ralradex.paysdk.VersionCheckFailActivity;
import com.ralradex.paysdk.VersionManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.config.JodoInitParams;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.VersionCheckCallbackListener;

public class SDKInitCmd extends ICommand {

	@Override
	public void invoke(final InvokeParam param) {
		//判断是否显示有支付界面
		if(PayHelper.payViewShowing == false){
			LogUtil.d("SDKInitCmd.invoke 1");
			// Off the main thread, the same invoke is reposted with the same param, and this call
			// returns at once. The repost checks payViewShowing again.
			if(!TaskRunner.isMainThread()){
				LogUtil.e("gamesdk, initSDK required run on mainThread");
				TaskRunner.runOnMainThread(new Runnable() {
					
					@Override
					public void run() {
						invoke(param);
					}
				});
			}else{
				//正常逻辑
				LogUtil.d("SDKInitCmd.invoke 2");
				try {
					LogUtil.d("SDKInitCmd.invoke 21");
					// Parameter order: [0] Activity, [1] JodoInitParams, [2] InitCallbackListener.
					SdkManager.setInitListener((InitCallbackListener)param.getParams()[2]);
					SdkManager.setInitParams((JodoInitParams)param.getParams()[1]);
									
					final Activity activity = (Activity)param.getParams()[0];
					JodoInitPromptActivity.popupJodoInitPromptWindow(activity);
					//check update
					VersionManager.getInstance().checkUpdate(activity,new VersionCheckCallbackListener() {
						
						@Override
						public void done(final boolean updateAvailable, final int error, final String errorMessage) {
							LogUtil.d("updateAvailable:"+updateAvailable);
							//取消checkupdate界面
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
							    	// Closes the current BaseActivity, if there is one, before the
							    	// result is handled.
							    	BaseActivity baseActivity = BaseActivity.getBaseActivity();
							    	if(null != baseActivity){
							    		baseActivity.Finish();
							    	}									
									
									// Three cases. An update with no error starts the download
									// tool. Any error, with or without an update, shows the
									// failure prompt and reports failure. No update and no error
									// carry on with init. For example, updateAvailable=false with
									// an error goes to failure.
									if(updateAvailable == true || error != com.ralradex.pccs.PCCS.ERROR_NONE) {
										//需要更新，提示更新，errormsg 
										if(updateAvailable == true && error == com.ralradex.pccs.PCCS.ERROR_NONE) {
											DownloadTool.getInstance(activity).initDownloadTool();
										} else {/*提示更新*/
											//init fail
											VersionCheckFailActivity.popupJodoVersionCheckFailPromptWindow(activity, error, errorMessage);
											// Global code 1 marks a failed init. The listener gets
											// code 2 (INIT_FAIL) with a fixed message.
											SdkManager.setGlobalCode(activity.getApplicationContext(), 1);
											String msg = "Initialize SDK failed!";
											InitCallbackListener listener = SdkManager.getInitListener();
											if(null != listener){
												// Code 2 plus the fixed message is the only failure
												// signal the listener gets on this path.
												listener.onSdkInitFinished(2,msg);
											}
											return;
										}
									} else {
										//不需要更新，继续进行其他数据初始化等等
										//init other info
										JodoInitParams params = SdkManager.getInitParams();
										JodoInitProcessor processor = new JodoInitProcessor(activity);
										processor.init(params);
									}
								}
							});							
						}
					});

					LogUtil.d("SDKInitCmd.invoke 22");
				} catch (Exception e) {
					// Covers only the synchronous part, up to scheduling the version check.
					// Exceptions inside the callback happen later on the UI thread and are not
					// caught here.
					LogUtil.e(e);
				}
				LogUtil.d("SDKInitCmd.invoke 3");
			}	
		}
		
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		
		return null;
	}

}
