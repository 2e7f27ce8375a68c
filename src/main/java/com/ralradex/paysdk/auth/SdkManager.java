/*
 * Static hub for SDK state and the game's callbacks: it stores the init parameters, the debug flag
 * and the listeners, reads and writes a global status code in preferences, and turns SDK events
 * into listener calls. onLoginSuccess is the central path: for a real account it records the
 * login, reports it, publishes the tokens as cookies and request headers, and finally starts the
 * stored pay flow. onSdkInit sets the platform cookie, runs the init-finished command and notifies
 * the init listener. Each notify method catches and logs any Throwable, so a failing listener
 * never reaches the caller.
 */
package com.ralradex.paysdk.auth;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.HeaderCache;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.AppsflyerService;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.command.CommandManager;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.config.JodoInitParams;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.webviews.WebviewCallback;
import com.ralradex.pccs3.PCCSManager;

import java.util.HashMap;

import org.apache.http.message.BasicHeader;

public final class SdkManager {

    private static JodoInitParams initParams = null;

    private static boolean debugEnabled = false;

    /**
     * Keyed values collected through putExtra.
     */
    private static HashMap extraParams = new HashMap();

    private static boolean loggedIn = false;

    private static InitCallbackListener initListener = null;
    private static LoginCallbackListener loginListener = null;

    private static OrderCallbackListener orderListener = null;

    private static RoleLoadedCallbackListener roleLoadedListener = null;

    private static WebviewCallback webViewHandler = null;

    private static FaceBookLikeCallbaskListener facebookLikeListener = null;

    /**
     * Stored in the "IFManager" preferences under "global_code", defaulting to 0 when never set;
     * onLoginSuccess writes 2.
     */
    public static int getGlobalCode(Context context) {
        return PrefUtil.getInt(context, "IFManager", "global_code", 0);
    }

    public static FaceBookLikeCallbaskListener getFacebookLikeListener() {
        return facebookLikeListener;
    }

    /**
     * Cuts the display name at its last "@", so "player@host" becomes "player"; a null name stays
     * null because the exception is swallowed. Accounts of type 1 get the visitor label from
     * resources instead, or an empty string if that resource is missing.
     */
    public static String getDisplayName(Context context, JodoAccount account) {
        String displayName = account.getDisplayName();
        try {
            int atPosition = displayName.lastIndexOf("@");
            if (atPosition >= 0) {
                displayName = displayName.substring(0, atPosition);
            }
        }
        catch (Throwable throwable) {
        }
        if (account.getAccountType() == 1) {
            displayName = ResourceUtil.getString(context, "jodoplay_visitor_user", "");
        }
        return displayName;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setGlobalCode(Context context, int code) {
        PrefUtil.putInt(context, "IFManager", "global_code", code);
    }

    public static JodoInitParams getInitParams() {
        return initParams;
    }

    public static InitCallbackListener getInitListener() {
        return initListener;
    }

    public static void setInitParams(JodoInitParams params) {
        initParams = params;
    }

    public static void setFacebookLikeListener(FaceBookLikeCallbaskListener listener) {
        facebookLikeListener = listener;
    }

    public static void setInitListener(InitCallbackListener listener) {
        initListener = listener;
    }

    public static void setLoginListener(LoginCallbackListener listener) {
        loginListener = listener;
    }

    public static void setOrderListener(OrderCallbackListener listener) {
        orderListener = listener;
    }

    public static void setRoleLoadedListener(RoleLoadedCallbackListener listener) {
        roleLoadedListener = listener;
    }

    public static void setWebViewHandler(WebviewCallback webViewHandler) {
        SdkManager.webViewHandler = webViewHandler;
    }

    /**
     * Reports ROLE_LOADED_FAIL together with the role name, while notifyRoleLoaded reports SUCCESS
     * with no name.
     */
    public static void onRoleLoaded(String roleName) {
        try {
            if (roleLoadedListener != null) {
                roleLoadedListener.onRoleLoadedFinished(JodoPlaySDKStatusCode.ROLE_LOADED_FAIL, roleName);
            }
        }
        catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }

    public static void onOrderResult(String orderNo, int code, String desc) {
        try {
            if (orderListener != null) {
                orderListener.onOrderCallback(orderNo, code, desc);
            }
        }
        catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }

    public static void putExtra(String key, String value) {
        extraParams.put(key, value);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * A null account means the login was closed: the logged-in flag is cleared and the listener
     * gets LOGIN_CLOSE with null tokens. Because one catch covers the whole body, a failure at any
     * step skips every later step.
     */
    public static void onLoginSuccess(Context context, JodoAccount account, boolean isAutoLogin) {
        try {
            LoginCallbackListener listener;
            if (account != null) {
                SdkManager.loggedIn = true;
                setGlobalCode(context, 2);
                PCCSManager.getInstance().setAttribute("accountName", account.getLoginName());
                PCCSManager.getInstance().setAttribute("jodoUID", account.getToken());
                LogUtil.d("callBackLoginSuccess1");
                // The listener runs before the cookies and headers below are set, so code it
                // triggers still sees the previous cookie and header values.
                listener = loginListener;
               if (listener != null) {
                   listener.onLoginCallback(JodoPlaySDKStatusCode.SUCCESS, account.getToken(), account.getRefreshToken());
                }
                LogUtil.d("callBackLoginSuccess2");
                // CookieSyncManager must be created before its sync call further down; the three
                // cookies carry the token, the refresh token and the device uid for the portal
                // domain.
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().setCookie(".gameportal.example", String.format("gameuid=%s", account.getToken()));
                CookieManager.getInstance().setCookie(".gameportal.example",
                        String.format("sessiontoken=%s", account.getRefreshToken()));
                FingerInfo info = FingerInfo.getFinger(context);
                if (info != null) {
                    CookieManager.getInstance().setCookie(".gameportal.example",
                            String.format("puid=%s", new Object[] { info.getUid(context) }));
                }
                else{
                    LogUtil.e("cannot get puid");
                }
                LogUtil.d("callBackLoginSuccess3");
                CookieSyncManager.getInstance().sync();
                getDisplayName(context, account);
                // addHeader replaces any previous gameuid and sessiontoken, so repeated logins
                // keep one of each; the updated list is then cached for web views under "webview".
                HeaderManager.INSTANCE.addHeader(new BasicHeader("gameuid", account.getToken()));
                HeaderManager.INSTANCE.addHeader(new BasicHeader("sessiontoken", account.getRefreshToken()));
                HeaderCache.saveHeaders(context, "webview", HeaderManager.INSTANCE.getHeaders());
                LogUtil.i("print no1 account_type" + account.getAccountType());
                AppsflyerService.sendLoginEvent(context, account.getAccountType());
                LogUtil.d("callBackLoginSuccess4");
                // The toast animations are loaded only for a manual login when the manifest's
                // ExNet flag is on.
                if ((isAutoLogin == false) && (ManifestConfig.instance.getExNet())) {
                    ResourceUtil.loadAnim(context, "anim", "jodoplay_wmtoast_in");
                    ResourceUtil.loadAnim(context, "anim", "jodoplay_wmtoast_out");
                }

                LogUtil.d("IFManager.275");
                // Last step of a successful login, so the pay flow starts only after the cookies
                // and headers are in place.
                TaskRunner.execute(new GooglePayLauncher(context));
                LogUtil.d("IFManager.290");
            }
            else {
                SdkManager.loggedIn = false;
                if (loginListener != null) {
                    loginListener.onLoginCallback(JodoPlaySDKStatusCode.LOGIN_CLOSE, null, null);
                }
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static LoginCallbackListener getLoginListener() {
        return loginListener;
    }

    public static void notifyRoleLoaded() {
        try {
            if (roleLoadedListener != null) {
                roleLoadedListener.onRoleLoadedFinished(JodoPlaySDKStatusCode.SUCCESS, null);
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }

    public static void notifyWebView() {
        try {
            if (webViewHandler != null) {
                webViewHandler.onCallback();
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }

    public static boolean hasOrderListener() {
        return orderListener != null;
    }

    /**
     * Sets the platform cookie first, then invokes the init-finished command with
     * PayHelper.activity as both its context and its single argument, and only afterwards tells
     * the init listener SUCCESS; if the command throws, the listener is not called.
     */
    public static void onSdkInit(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().setCookie(".gameportal.example", String.format("from_platform=%s", "sampleplatform"));
            InvokeParam params = InvokeParam.Create().setContext(PayHelper.activity);
            Object[] invokeArgs = new Object[1];
            invokeArgs[0] = PayHelper.activity;
            CommandManager.getInstance().invoke(CommandManager.COMMAND_ON_SDK_INIT_FINISHED, params.setParams(invokeArgs));
            InitCallbackListener listener = initListener;
            LogUtil.d("callBackInitSuccess:"+listener);
            if (listener != null) {
                listener.onSdkInitFinished(JodoPlaySDKStatusCode.SUCCESS, null);
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
        }
    }

    public static void reset() {
    }
}
