/*
 * Logs a user in with a username and password. login() encrypts the password, builds the form
 * parameters plus a signature over their values, and posts them on a background HttpRequestTask.
 * The result comes back through AccountLoginCallback, which reads this object's package-visible
 * context, listener and account fields to update the account and notify the listener.
 */
package com.ralradex.paysdk.login;

import android.content.Context;

import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.security.PasswordUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class AccountLogin {

    Context context;
    private String username;
    private String password;

    LoginListener listener;
    /**
     * Built from the raw username and password before any request is made; the callback fills in
     * the uid, session token and display name on success.
     */
    JodoAccount account;

    public AccountLogin(Context context, String username, String password, LoginListener listener) {
        this.context = context;
        this.username = username;
        this.password = password;
        this.listener = listener;
        this.account = new JodoAccount(username, password);
    }

    public final void login() {
        String encryptedPassword = PasswordUtil.encrypt(this.password);

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("ac", "login"));
        params.add(new BasicNameValuePair("ln", this.username));
        params.add(new BasicNameValuePair("psw", encryptedPassword));
        params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
        params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
        params.add(new BasicNameValuePair("channelid", ManifestConfig.instance.getChannel()));

        // The request signature is computed over the concatenated parameter values
        String signSource = String.format("%s%s%s%s%s%s", new Object[]{"login", this.username, encryptedPassword, ManifestConfig.instance.getCpId(), ManifestConfig.instance.getGameId(), ManifestConfig.instance.getChannel()});

        params.add(new BasicNameValuePair("sign", PayHelper.signParams(signSource)));

        // execute() returns at once, and the listener is invoked later when the task completes.
        new HttpRequestTask(this.context, "https://account.gameportal.example/usercenter/login", params, new AccountLoginCallback(this)).execute();
    }
}
