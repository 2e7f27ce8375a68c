/*
 * Creates an account from a password alone. register() signs and posts the encrypted password with
 * the app's cp, game and channel ids, and QuickRegisterCallback fills in the login name and tokens
 * assigned by the server.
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

public final class QuickRegister {
    Context context;
    private String password;
    RegisterListener listener;
    JodoAccount account;

    public QuickRegister(Context context, String password, RegisterListener listener) {
        this.context = context;
        this.password = password;
        this.listener = listener;
        // The login name starts empty and is set from the server response.
        this.account = new JodoAccount("", password);
    }

    public final void register() {
        String encryptedPassword = PasswordUtil.encrypt(this.password);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("psw", encryptedPassword));
        params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
        params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
        params.add(new BasicNameValuePair("channelid", ManifestConfig.instance.getChannel()));

        // The signature uses a different order from the parameters: channel, cpid, gameid, then
        // the encrypted password, so channel "3", cpid "1", gameid "2", password "X" give "312X".
        String signSource = String.format("%s%s%s%s", new Object[]{ManifestConfig.instance.getChannel(), ManifestConfig.instance.getCpId(), ManifestConfig.instance.getGameId(), encryptedPassword});
        params.add(new BasicNameValuePair("sign", PayHelper.signParams(signSource)));

        new HttpRequestTask(this.context, "https://account.gameportal.example/usercenter/quickreg", params, new QuickRegisterCallback(this)).execute();
    }
}
