/*
 * Bridges Lua script running in a Cocos2d-x activity to the JodoPlay SDK through static methods
 * for init, login, payment, role reporting and quit. initSDK has to run first, because it stores
 * the activity that the other methods pass to the SDK or use to switch threads. Login, both
 * payment variants and quit follow one pattern. Each keeps the Lua function handle in a static
 * field and opens the SDK view on the UI thread. When the SDK answers, it moves to the GL thread,
 * calls that Lua function once and releases it. The lifecycle methods forward activity events to
 * the SDK manager.
 */
package com.lanvenor.alliance.jd;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ralradex.paysdk.JodoPlaySDKManager;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.QuitGameCallback;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.model.JodoPayInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JodoPlaySDK {
  

	    /**
	     * Assigned in initSDK; methods that call runOnUiThread or runOnGLThread on it throw
	     * NullPointerException if initSDK has not run yet.
	     */
	    static Cocos2dxActivity mMainAct = null;
	    /**
	     * Gates showMessage toasts; initSDK resets it to false, so the status messages stay silent
	     * unless it is changed after init.
	     */
	    private static boolean isDebug = false;
	    
	    /**
	     * Lua function handles from Cocos2dxLuaJavaBridge, one per pending request of each kind; a
	     * new call of the same kind overwrites the handle, so only the latest caller is answered.
	     */
	    static int luaLoginCallback = 0;
	    static int luaPayCallback = 0;
	    static int LuaExitCallback =0;
	    
	    /**
	     * Appended, together with payFee, to the 'retry' payment result string sent to Lua.
	     */
	    static String payOrderId = "";
	    static int payFee = 0;
	   
	    
	    public static InitCallbackListener initCallback = new InitCallbackListener() {
	        @Override
	        public void onSdkInitFinished(final int code, String msg) {
	            // Handles the status on the GL thread, where the other SDK results are delivered
	            // to Lua; codes other than SUCCESS and INIT_FAIL show nothing.
	            mMainAct.runOnGLThread(new Runnable() {
	                @Override
	                public void run() {
	                    switch (code) {
	                        case JodoPlaySDKStatusCode.SUCCESS:
	                            showMessage("SDK初始化成功");
	                            break;
	                        case JodoPlaySDKStatusCode.INIT_FAIL:
	                            showMessage("SDK初始化失败");
	                            break;
	                    }
	                }
	            });
	        }
	    };

	    /**
	     * SDK初始化
	     * @param act
	     */
	    public static void initSDK(Cocos2dxActivity act) {
	        mMainAct = act;
	        isDebug = false;
	        // Called before initSDK so the portrait setting is already in place when the SDK
	        // initializes.
	        JodoPlaySDKManager.setScreenPortrait(true);
	        JodoPlaySDKManager.initSDK(mMainAct, initCallback);
	    }

	    /**
	     * 登录
	     * @param callBack 登录回调
	     */
	    public static void doLogin(int callBack){
	    	// Stored before the view opens so the asynchronous login callback can find it.
	    	luaLoginCallback = callBack;
	        // The login view is opened from the UI thread; the result comes back later through the
	        // listener below.
	        mMainAct.runOnUiThread(new Runnable(){
	            @Override
	            public void run() {
	                JodoPlaySDKManager.showLoginView(mMainAct, new LoginCallbackListener() {
	                    @Override
	                    public void onLoginCallback(final int code, final String uid, final String sessionToken) {
	                        mMainAct.runOnGLThread(new Runnable() {
	                            @Override
	                            public void run() {
	                            	// Stays empty for any code other than SUCCESS or LOGIN_CLOSE,
	                            	// and Lua then receives an empty string.
	                            	String strParamToLua = "";
	                                switch (code) {
	                                    case JodoPlaySDKStatusCode.SUCCESS:
	                                         showMessage("登录成功");
	                                         // Lua gets fields split by '|', for example
	                                         // 'success|12345|abc' for uid 12345 and token abc; a
	                                         // '|' inside uid or token would add fields.
	                                         strParamToLua = "success|" + uid + "|" +sessionToken;
	                                        break;
	                                    case JodoPlaySDKStatusCode.LOGIN_CLOSE:
	                                        showMessage("登录失败或取消");
	                                        strParamToLua = "fail|";
	                                        break;
	                                } 
	                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaLoginCallback, strParamToLua);
		                            // Releasing right after the call means each handle answers one
		                            // login; Lua must pass a fresh function on the next doLogin.
		                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaLoginCallback);
	                            }
	                        });

	                    }
	                });
	            }
	        });
	    
	       
	    }

	    public static void onNewIntent(Intent intent) {

	    }

	   
	    /**
	     * The lifecycle forwarders pass mMainAct, so they must follow initSDK to hand the SDK the
	     * real activity.
	     */
	    public static void onCreate() {

	       
	    	JodoPlaySDKManager.onCreate(mMainAct);
	    }
	  
	    public static void onStart() {

	       
	    	JodoPlaySDKManager.onStart(mMainAct);
	    }
	  
	    public static void onStop() {

	        JodoPlaySDKManager.onStop(mMainAct);
	    }
	   
	    public static void onResume() {

	       
	    	JodoPlaySDKManager.onResume(mMainAct);
	    }
	   
	    public static void onPause() {

	       
	    	JodoPlaySDKManager.onPause(mMainAct);
	    }
	   
	    public static void onDestroy() {

	       
	    	JodoPlaySDKManager.onDestroy(mMainAct);
	    }
	   
	    public static void onRestart() {

	      
	    }
	    public static void onBackPressed() {
            
	    	JodoPlaySDKManager.onBackPressed(mMainAct);
	    	
	    }
	    
	    
	    public static void shootGround() {

	       
	    }
	    
	    
	    /**
	     * 支付
         * @param callback  回调函数
         * @param serverId  服务器Id
         * @param servername  服务器名称
         * @param rolename  角色名称
         * @param rolelevel  角色等级
         * @param customInfo  自定义信息
         * @param billno  订单号(唯一)
	     * @param productName  商品名称
	     */
	    public static void doPay(int callback,String serverId, String servername, String rolename, int rolelevel,
	           int charge, String customInfo, String billno,String productName){
	    	// Same flow as login: the handle stays in a static field until the order callback
	    	// fires once and releases it.
	    	luaPayCallback = callback;
	        // Final so the anonymous runnable below can capture it.
	        final JodoPayInfo jodoPayInfo = new JodoPayInfo();
	        jodoPayInfo.setServerid(serverId);
	        jodoPayInfo.setServername(servername);
	        jodoPayInfo.setRolename(rolename);
	        jodoPayInfo.setRolelevel(rolelevel);
	        jodoPayInfo.setPrice(charge);
	        jodoPayInfo.setExt(customInfo);
	        jodoPayInfo.setCporderid(billno);
	        jodoPayInfo.setPriceFixed(true);// 传true，cp传入的金额为固定金额，不能更改
	        jodoPayInfo.setProductName(productName);
	        mMainAct.runOnUiThread(new Runnable(){
	            @Override
	            public void run() {
	                JodoPlaySDKManager.showPayView(mMainAct, jodoPayInfo, new OrderCallbackListener() {
	                    @Override
	                    public void onOrderCallback(final String cporderid, final int statusCode, final String msg) {
	                        // Result strings take the form status|cporderid|msg, with status
	                        // success, fail, except or retry; an order 'A1' that fails with msg
	                        // 'x' sends 'fail|A1|x'.
	                        mMainAct.runOnGLThread(new Runnable() {
	                            @Override
	                            public void run() {
	                                // An unlisted status code leaves this empty, and Lua still
	                                // receives the call with an empty string.
	                                String strParamToLua = "";
	                                switch(statusCode) {
	                                    case JodoPlaySDKStatusCode.ORDER_SUCCESS:
	                                        strParamToLua = "success|" +  cporderid + "|" +  msg;
	                                        break;
	                                    case JodoPlaySDKStatusCode.ORDER_FAILED:
	                                        strParamToLua = "fail|" +  cporderid + "|" +  msg;
	                                        break;
	                                    case JodoPlaySDKStatusCode.ORDER_EXCEPTION:
	                                        strParamToLua = "except|" +  cporderid + "|" +  msg;
	                                        break;
	                                    case JodoPlaySDKStatusCode.ORDER_NEED_RETRY:
	                                        // Only the retry case appends two more fields from the
	                                        // static payOrderId and payFee, giving five fields in
	                                        // all.
	                                        strParamToLua = "retry|" + cporderid + "|" + msg + "|" + payOrderId + "|" + payFee;
	                                        break;
	                                }
	                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaPayCallback, strParamToLua);
    		                        // The handle is released after every result, so a later order
    		                        // needs a new callback from Lua.
    		                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaPayCallback);
	                            }
	                        });
	                    }
	                });
	            }
	        });
	       
	    }
	    
	    /**
	     * 支付 
         * @param callback  回调函数
         * @param serverId  服务器Id
         * @param servername  服务器名称
         * @param rolename  角色名称
         * @param rolelevel  角色等级
         * @param customInfo  自定义信息
         * @param billno  订单号(唯一)
	     */
	    public static void doPay(int callback,String serverId, String servername, String rolename, int rolelevel,
		           int charge, String customInfo, String billno){
	    	
	    	// Same flow and result strings as the other doPay, except that no product name is set
	    	// on the JodoPayInfo.
	    	luaPayCallback = callback;
	        final JodoPayInfo jodoPayInfo = new JodoPayInfo();
	        jodoPayInfo.setServerid(serverId);
	        jodoPayInfo.setServername(servername);
	        jodoPayInfo.setRolename(rolename);
	        jodoPayInfo.setRolelevel(rolelevel);
	        jodoPayInfo.setPrice(charge);
	        jodoPayInfo.setExt(customInfo);
	        jodoPayInfo.setCporderid(billno);
	        jodoPayInfo.setPriceFixed(true);// 传true，cp传入的金额为固定金额，不能更改
	        mMainAct.runOnUiThread(new Runnable(){
	            @Override
	            public void run() {
	                JodoPlaySDKManager.showPayView(mMainAct, jodoPayInfo, new OrderCallbackListener() {
	                    @Override
	                    public void onOrderCallback(final String cporderid, final int statusCode, final String msg) {
	                        mMainAct.runOnGLThread(new Runnable() {
	                            @Override
	                            public void run() {
	                                String strParamToLua = "";
	                                switch(statusCode) {
	                                    case JodoPlaySDKStatusCode.ORDER_SUCCESS:
	                                        strParamToLua = "success|" +  cporderid + "|" +  msg;
	                                        break;
	                                    case JodoPlaySDKStatusCode.ORDER_FAILED:
	                                        strParamToLua = "fail|" +  cporderid + "|" +  msg;
	                                        break;
	                                    case JodoPlaySDKStatusCode.ORDER_EXCEPTION:
	                                        strParamToLua = "except|" +  cporderid + "|" +  msg;
	                                        break;
	                                    case JodoPlaySDKStatusCode.ORDER_NEED_RETRY:
	                                        strParamToLua = "retry|" + cporderid + "|" + msg + "|" + payOrderId + "|" + payFee;
	                                        break;
	                                }
	                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaPayCallback, strParamToLua);
    		                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaPayCallback);
	                            }
	                        });
	                    }
	                });
	            }
	        });
	       
	    }

    
	    /**
	     * 获取渠道号
	     * @return
	     */
	    public static String getChannel() {
	            
	    	// Constant channel tag, returned without touching the SDK or mMainAct.
	    	return "JODOPLAY";
	        
	        
	    }
	    
	    
	    /**
	     * 提交角色信息
	     */
	    public static void doSubmitInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName,String isNewRole) {
	    	// The SDK call runs on the UI thread; its result only produces debug toasts and is not
	    	// reported back to Lua.
	    	mMainAct.runOnUiThread(new Runnable(){
	            @Override
	            public void run() {
	            	// roleLevel arrives as text and is parsed here; a non-numeric value makes
	            	// Integer.parseInt throw NumberFormatException inside this UI-thread runnable.
	            	JodoPlaySDKManager.onRoleLoaded(mMainAct, zoneId, zoneName, roleName, Integer.parseInt(roleLevel), new RoleLoadedCallbackListener() {
						@Override
						public void onRoleLoadedFinished(int code, String msg) {
							switch (code) {
							case JodoPlaySDKStatusCode.SUCCESS:
								showMessage("角色信息登记成功，");
								break;
							case JodoPlaySDKStatusCode.ROLE_LOADED_FAIL:
								showMessage("角色信息登记失败，");
								break;
							}
						}
	            	});
	            }
	    	});
	    	
	    } 
	    
	    /**
	     * Passes every activity result to the SDK; request codes are not filtered here.
	     */
	    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

	        JodoPlaySDKManager.onActivityResult(mMainAct, requestCode, resultCode, data);
	    }

	    /**
	     * 退出游戏
	     */
	    public static void doExitGame(int callback) {
	    	// Kept in a static field like the other Lua handles and released after the quit
	    	// callback runs once.
	    	LuaExitCallback = callback;	
	    	mMainAct.runOnUiThread(new Runnable(){
	            @Override
	            public void run() {
			    	 JodoPlaySDKManager.showQuitGameView(mMainAct, new QuitGameCallback(){

						@Override
						public void OnQuit() {
					        mMainAct.runOnGLThread(new Runnable() {
								@Override
							    public void run() {
									// Lua is called only when the SDK reports OnQuit, and the
									// argument is always an empty string.
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaExitCallback, "");
		    		                Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaExitCallback);
							    }
	            	         });
						}
			    	 });
	            }
	    	});
	        
	    }
	    
	   
	   

	    ///////////// 内部用工具类或方法
	    

	    public static void showMessage(String msg) {
	        // Toasts use mMainAct as context, so with isDebug on this must run after initSDK.
	        if (isDebug) {
	            Toast.makeText(mMainAct, msg, Toast.LENGTH_SHORT).show();
	        }
	    }

	    /* android open browser */

	    public static void openWeb(String url){
	    		
	    		// Any URL string is parsed and handed to the system as an ACTION_VIEW intent;
	    		// startActivity throws ActivityNotFoundException if no installed app handles it.
	    		Uri uri = Uri.parse(url);
	    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    		mMainAct.startActivity(intent);
	    } 
	
	    
	   
	    
	   
}
