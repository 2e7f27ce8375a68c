/*
 * Receives login outcomes; the three-argument failure form carries a server sub-code and is used
 * for type 2 OAuth logins.
 */
package com.ralradex.paysdk.login;

import com.ralradex.paysdk.account.JodoAccount;

public abstract interface LoginListener
{

  public abstract void onLoginSuccess(JodoAccount account);

  public abstract void onLoginFailed(int code, String message);
  
  public abstract void onLoginFailed(int code, int subCode, String message);
}
