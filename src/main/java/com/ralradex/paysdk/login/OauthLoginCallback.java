/*
 * Turns an open-login response into listener calls, the same way as the password login, with two
 * additions. Success switches SdkManager debug off. Server code 1005 for type 2 switches it on,
 * and when data has "ec" equal to "190", the numeric "sc" is reported as a sub-code through the
 * three-argument failure call.
 */
package com.ralradex.paysdk.login;

import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.SdkManager;

final class OauthLoginCallback implements ResponseCallback {
    final OauthLogin owner;

    OauthLoginCallback(OauthLogin oauthLogin) {
        this.owner = oauthLogin;
    }

    @Override
    public final void onResult(int status, String response) {
        if (HttpRequestTask.NETWORK_ERROR.equals(status))
            this.owner.listener.onLoginFailed(-3, ResourceUtil.getString(this.owner.context, "jodoplay_login_failed_network_error", ""));
        else if (HttpRequestTask.UNKNOWN_ERROR.equals(status))
            this.owner.listener.onLoginFailed(-4, ResourceUtil.getString(this.owner.context, "jodoplay_login_failed_unknow_error", ""));
        else if (HttpRequestTask.SUCCESS.equals(status))
            try {
                ApiResponse apiResponse = ApiResponse.parse(response);
                // On success the account update, save and selection follow the same order as the
                // password login, so the listener sees the stored current account.
                if (apiResponse.getState().getCode() == 0) {
                    SdkManager.setDebugEnabled(false);
                    this.owner.account.setToken(JsonUtil.optString(apiResponse.getData(), "gameuid", ""));
                    this.owner.account.setRefreshToken(JsonUtil.optString(apiResponse.getData(), "sessiontoken", ""));
                    this.owner.account.setDisplayName(JsonUtil.optString(apiResponse.getData(), "nickname", ""));
                    this.owner.account.setLastLoginTime(System.currentTimeMillis());

                    JodoAccountManager.getInstance(this.owner.context).saveAccount(this.owner.context, this.owner.account);
                    JodoAccountManager.getInstance(this.owner.context).setCurrentAccount(this.owner.account);
                    this.owner.listener.onLoginSuccess(this.owner.account);
                } else if (apiResponse.getState().getCode() == 1005) {
                    if (2 == this.owner.type) {
                        SdkManager.setDebugEnabled(true);
                        // getString throws when "ec" is missing, and the catch below then reports
                        // -4 rather than the server message.
                        if ((apiResponse.getData() != null) && (apiResponse.getData().getString("ec") != null) && (apiResponse.getData().getString("ec").equals("190"))) {
                            // "sc" of "460" gives sub-code 460; a non-numeric value throws
                            // NumberFormatException and also ends as -4.
                            int subCode = Integer.parseInt(apiResponse.getData().getString("sc"));
                            // The message is a single space, so the listener must rely on the
                            // codes.
                            this.owner.listener.onLoginFailed(apiResponse.getState().getCode(), subCode, " ");
                        } else {
                            this.owner.listener.onLoginFailed(apiResponse.getState().getCode(), apiResponse.getState().getMessage());
                        }
                    } else {
                        this.owner.listener.onLoginFailed(apiResponse.getState().getCode(), apiResponse.getState().getMessage());
                    }
                } else {
                    this.owner.listener.onLoginFailed(apiResponse.getState().getCode(), apiResponse.getState().getMessage());
                }
            } catch (Exception e) {
                // Parsing, JSON lookup or storage exceptions are logged and reported as -4.
                LogUtil.e(e);
                this.owner.listener.onLoginFailed(-4, ResourceUtil.getString(this.owner.context, "jodoplay_login_failed_unknow_error", ""));
            }
    }
}
