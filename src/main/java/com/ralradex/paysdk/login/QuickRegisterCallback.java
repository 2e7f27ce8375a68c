/*
 * Maps a quick-register response to RegisterListener calls. Transport failures give -3 and -4.
 * State code 0 stores the login name, game uid and session token on the account, saves it, makes
 * it current and calls onRegisterSuccess, and other codes pass through with their message.
 */
package com.ralradex.paysdk.login;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccountManager;

final class QuickRegisterCallback implements ResponseCallback {
    final QuickRegister owner;

    QuickRegisterCallback(QuickRegister quickRegister) {
        this.owner = quickRegister;
    }

    @Override
    public final void onResult(int status, String response) {
        if (HttpRequestTask.NETWORK_ERROR.equals(status))
            this.owner.listener.onRegisterFailed(-3, ResourceUtil.getString(this.owner.context, "jodoplay_register_failed_network_error", ""));
        else if (HttpRequestTask.UNKNOWN_ERROR.equals(status))
            this.owner.listener.onRegisterFailed(-4, ResourceUtil.getString(this.owner.context, "jodoplay_register_failed_unknow_error", ""));
        else if (HttpRequestTask.SUCCESS.equals(status))
            try {
                ApiResponse apiResponse = ApiResponse.parse(response);
                if (apiResponse.getState().getCode() == 0) {
                    // getString throws if data is null or any of the three keys is missing, so an
                    // incomplete success response is reported as -4 and the account is not saved.
                    this.owner.account.setLoginName(apiResponse.getData().getString("loginname"));
                    this.owner.account.setToken(apiResponse.getData().getString("gameuid"));
                    this.owner.account.setRefreshToken(apiResponse.getData().getString("sessiontoken"));
                    this.owner.account.setLastLoginTime(System.currentTimeMillis());

                    JodoAccountManager.getInstance(this.owner.context).saveAccount(this.owner.context, this.owner.account);
                    JodoAccountManager.getInstance(this.owner.context).setCurrentAccount(this.owner.account);
                    this.owner.listener.onRegisterSuccess(this.owner.account);
                } else {
                    this.owner.listener.onRegisterFailed(apiResponse.getState().getCode(), apiResponse.getState().getMessage());
                }
            } catch (Exception e) {
                // Exceptions are logged and reported with the same -4 code as a transport unknown
                // error.
                LogUtil.e(e);
                this.owner.listener.onRegisterFailed(-4, ResourceUtil.getString(this.owner.context, "jodoplay_register_failed_unknow_error", ""));
            }
    }
}
