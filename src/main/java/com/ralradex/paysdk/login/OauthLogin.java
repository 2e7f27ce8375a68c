/*
 * Logs a user in with a third-party identity. The constructor reuses a stored account matching the
 * OAuth id, or creates one, and records the token and expiry on it. login() rejects an account
 * whose stored expiry has passed: for type 2 it logs out of the Facebook session and reports 1008,
 * and for other types it reports 1005. Otherwise it posts the signed identity to the open-login
 * endpoint, and OauthLoginCallback finishes the login.
 */
package com.ralradex.paysdk.login;

import android.content.Context;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.FacebookSession;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.payment.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class OauthLogin {
    Context context;
    private String oauthId;
    /**
     * Provider type; type 2 gets Facebook-specific handling here and in the callback.
     */
    int type;
    private int expireTime;
    private String token;
    LoginListener listener;
    JodoAccount account;
    public static boolean enabled = false;

    public OauthLogin(Context context, int type, String oauthId, String token, int expireTime, LoginListener listener) {
        this.context = context;
        this.oauthId = oauthId;
        this.type = type;
        this.expireTime = expireTime;
        this.token = token;
        this.listener = listener;

        // A returning user keeps the stored account but gets the fresh token.
        this.account = JodoAccountManager.getInstance(context).getAccountByOauthId(oauthId);

        if (this.account == null) {
            this.account = new JodoAccount(this.oauthId, this.token, type);
        } else {
            this.account.setOauthToken(token);
        }

        // The status field holds the expiry time that login() compares with the current epoch
        // seconds.
        this.account.setStatus(this.expireTime);
    }

    public final void login() {
        LogUtil.d("AsyncTask_Oauth_Login.exectute 1");
        // The time is converted to seconds so it is compared in the same unit as status.
        int now = (int) (System.currentTimeMillis() / 1000L);
        // 验证openid是否已经失效
        if ((this.account.getStatus() > 0) && (this.account.getStatus() < now)) {
            LogUtil.d("AsyncTask_Oauth_Login.exectute 11");
            if (2 == this.type) {
                LogUtil.d("AsyncTask_Oauth_Login.exectute 111");
                FacebookSession.logout(this.context);
                this.listener.onLoginFailed(1008, ResourceUtil.getString(this.context, "jodoplay_login_message_failed_1008", ""));
            } else {
                LogUtil.d("AsyncTask_Oauth_Login.exectute 12");

                this.listener.onLoginFailed(1005, ResourceUtil.getString(this.context, "jodoplay_login_message_failed", ""));
            }
        } else {
            LogUtil.d("AsyncTask_Oauth_Login.exectute 2");
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("type", Integer.toString(this.type)));
            params.add(new BasicNameValuePair("openid", this.oauthId));
            params.add(new BasicNameValuePair("opentoken", this.token));
            params.add(new BasicNameValuePair("expire", Integer.toString(this.expireTime)));
            params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
            params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
            params.add(new BasicNameValuePair("channelid", ManifestConfig.instance.getChannel()));
            // Joined without separators in the same order as the parameters, with type and expiry
            // written as decimal numbers.
            String signSource = String.format("%s%s%s%s%s%s%s", new Object[]{Integer.valueOf(type), this.oauthId, this.token, Integer.valueOf(this.expireTime), ManifestConfig.instance.getCpId(), ManifestConfig.instance.getGameId(), ManifestConfig.instance.getChannel()});
            params.add(new BasicNameValuePair("sign", PayHelper.signParams(signSource)));

            LogUtil.d("AsyncTask_Oauth_Login.exectute 2");
            // The request runs asynchronously, and the callback reads type, account, context and
            // listener from this object.
            new HttpRequestTask(this.context, "https://account.gameportal.example/usercenter/openlogin", params, new OauthLoginCallback(this)).execute();
            LogUtil.d("AsyncTask_Oauth_Login.exectute 3");
        }
    }
}
