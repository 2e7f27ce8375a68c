/*
 * Receives a request status and, on success, the response body.
 */
package com.ralradex.paysdk.login;

public abstract interface ResponseCallback
{
  public abstract void onResult(int status, String response);
}
