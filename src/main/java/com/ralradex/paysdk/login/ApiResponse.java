/*
 * Parses the server's JSON envelope into a ResponseState holding a code and message, plus an
 * optional data object. Malformed input or a missing "state" gives code -5 instead of an
 * exception, and null input gives null.
 */
package com.ralradex.paysdk.login;

import com.ralradex.common.helper.JsonUtil;

import org.json.JSONObject;

public final class ApiResponse
{
  private ResponseState state;
  private JSONObject data;

  public static ApiResponse parse(String json)
  {
    ApiResponse response;
    ResponseState responseState;
    if (json == null)
      response = null;
    else
      try
      {
        JSONObject root = new JSONObject(json);
        // getJSONObject throws when "state" is absent, which reaches the catch and sets code -5.
        JSONObject stateJson = root.getJSONObject("state");
        responseState = new ResponseState();
        if (stateJson == null) {
          responseState.setCode(-5);
        } else {
          responseState.setCode(JsonUtil.optInt(stateJson, "code", -5));
          responseState.setMessage(JsonUtil.optString(stateJson, "msg", ""));
        }
        // optJSONObject leaves data null when the key is absent or not an object, so callers must
        // check before use.
        JSONObject dataJson = root.optJSONObject("data");
        response = new ApiResponse();
        response.state = responseState;
        response.data = dataJson;
      }
      catch (Exception e)
      {
        response = new ApiResponse();
        response.state = new ResponseState();
        response.state.setCode(-5);
      }
    return response;
  }

  public final ResponseState getState()
  {
    return this.state;
  }

  public final JSONObject getData()
  {
    return this.data;
  }
}
