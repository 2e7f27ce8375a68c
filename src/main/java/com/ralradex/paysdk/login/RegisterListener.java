/*
 * Receives quick-register outcomes: the account on success, or a code and message.
 */
package com.ralradex.paysdk.login;

import com.ralradex.paysdk.account.JodoAccount;

public abstract interface RegisterListener
{

  public abstract void onRegisterSuccess(JodoAccount account);

  public abstract void onRegisterFailed(int code, String message);
}
