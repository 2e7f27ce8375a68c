/*
 * Holds a server result code, which callbacks treat as success only when zero, and a message that
 * defaults to empty.
 */
package com.ralradex.paysdk.login;

public final class ResponseState
{
  private int code;
  private String message = "";

  public final int getCode()
  {
    return this.code;
  }

  public final void setCode(int code)
  {
    this.code = code;
  }

  public final void setMessage(String message)
  {
    this.message = message;
  }

  public final String getMessage()
  {
    return this.message;
  }
}
