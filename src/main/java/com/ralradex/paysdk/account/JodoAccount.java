/*
 * Holds one account, either a login name and password or an OAuth id and token, together with
 * tokens, display name, status and last login time. It maps these to and from a JSON object whose
 * single-letter keys "a" to "i" and "k" each hold one field. The account type picks the identity
 * used by the cache key and by the isNormal, isThirdParty and isFacebook checks: 0 uses the login
 * name, 1 and 2 use the OAuth pair. The cache key is derived lazily and then stays fixed.
 */
package com.ralradex.paysdk.account;

import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.tools.Md5Util;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.auth.Storable;

import org.json.JSONObject;

public final class JodoAccount  implements Storable
{
    /**
     * 0 by default; parseJson sets it to -1 when "f" is missing, a value that none of the is...
     * checks accept.
     */
    private int accountType = 0;
    /**
     * Given by the one-argument constructor or derived on the first getCacheKey call; once set it
     * is never recomputed.
     */
    private String cacheKey;
    private String displayName;
    private String loginName;
    private String oauthId;
    private String oauthToken;
    private String password;
    private String refreshToken;
    private String token;
    private int status;
    private long lastLoginTime;

    public JodoAccount()
    {
    }

    /**
     * Used when loading from a store by key, so getCacheKey returns that key instead of deriving
     * one from the parsed fields.
     */
    public JodoAccount(String cacheKey)
    {
        this.cacheKey = cacheKey;
    }

    public JodoAccount(String loginName, String password)
    {
        this.loginName = loginName;
        this.password = password;
    }

    public JodoAccount(String oauthId, String oauthToken, int type)
    {
        this.oauthId = oauthId;
        this.oauthToken = oauthToken;
        this.accountType = type;
    }

    public final String getLoginName()
    {
        return this.loginName;
    }

    public final void setStatus(int accountStatus)
    {
        this.status = accountStatus;
    }

    public final void setLastLoginTime(long lastLoginTime){
        this.lastLoginTime = lastLoginTime;
    }

    public final void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public final String getPassword()
    {
        return this.password;
    }

    public final void setPassword(String password)
    {
        this.password = password;
    }

    public final String getToken()
    {
        return this.token;
    }

    public final void setToken(String token)
    {
        this.token = token;
    }

    public final String getRefreshToken()
    {
        return this.refreshToken;
    }

    public final void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    // falls back to the login name when no display name is set
    public final String getDisplayName()
    {
        String str = this.getLoginName();
        // An empty display name counts as unset, the same as null.
        if ((this.displayName != null) && (this.displayName.length() != 0))
        {
            str = this.displayName;
        }
        return str;
    }

    public final void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public final int getAccountType()
    {
        return this.accountType;
    }

    public final void setOauthToken(String oauthToken){
        this.oauthToken = oauthToken;
    }

    public final int getStatus()
    {
        return this.status;
    }

    /**
     * Malformed JSON makes the JSONObject constructor throw before any field changes, and false is
     * returned. Missing keys fall back to "" for "a" to "e", null for the OAuth pair, -1 for the
     * type and 0 for status and time.
     */
    @Override
    public final boolean parseJson(String json)
    {
        boolean parsed = false;
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            this.loginName = JsonUtil.optString(jsonObject, "a", "");
            this.password = JsonUtil.optString(jsonObject, "b", "");
            this.token = JsonUtil.optString(jsonObject, "c", "");
            this.refreshToken = JsonUtil.optString(jsonObject, "d", "");
            this.displayName = JsonUtil.optString(jsonObject, "e", "");
            this.accountType = JsonUtil.optInt(jsonObject, "f", -1);
            this.status = JsonUtil.optInt(jsonObject, "g", 0);
            this.oauthId = JsonUtil.optString(jsonObject, "h", null);
            this.oauthToken = JsonUtil.optString(jsonObject, "i", null);
            this.lastLoginTime = JsonUtil.optLong(jsonObject, "k", 0L);
            parsed = true;
        }
        catch (Exception e)
        {

        }
        return parsed;
    }

    public final String getOauthId()
    {
        return this.oauthId;
    }

    public final String getOauthToken()
    {
        return this.oauthToken;
    }

    public final long getLastLoginTime(){
        return lastLoginTime;
    }

    /**
     * Returns null when toJsonObject fails, because calling toString on its null result throws and
     * is caught.
     */
    @Override
    public final String toJsonString()
    {
        String json = null;
        try
        {
            json = toJsonObject().toString();

        }
        catch (Exception e)
        {

        }
        return json;
    }

    /**
     * The display name is written through getDisplayName, so an unset one is stored as the login
     * name and reads back as set. Any exception yields null rather than a partly filled object.
     */
    public final JSONObject toJsonObject()
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject();
            // A null field is put as null, which org.json treats as removing the key, so parseJson
            // later reads back that key's default.
            jsonObject.put("a", this.loginName);
            jsonObject.put("b", this.password);
            jsonObject.put("c", this.token);
            jsonObject.put("d", this.refreshToken);
            jsonObject.put("e", this.getDisplayName());
            jsonObject.put("f", this.accountType);
            jsonObject.put("g", status);
            jsonObject.put("h", this.oauthId);
            jsonObject.put("i", this.oauthToken);
            jsonObject.put("k", this.lastLoginTime);
        }
        catch (Exception e){
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public final String getCacheKey()
    {
        // Type 0 hashes "jd_acount_" plus the login name, for example md5 of "jd_acount_bob".
        // Every other type, -1 included, uses the OAuth id, and a null id formats as
        // "jd_acount_null".
        if (this.cacheKey == null)
        {
            if (this.accountType == 0)
            {
                this.cacheKey = Md5Util.md5(String.format("%s_%s", "jd_acount", this.loginName));
            }
            else
            {
                this.cacheKey = Md5Util.md5(String.format("%s_%s", "jd_acount", this.oauthId));
            }
        }
        return this.cacheKey;
    }

    /**
     * True only for type 0 when StringUtil.isEmpty rejects neither the login name nor the
     * password.
     */
    public final boolean isNormal()
    {
        boolean f;
        if ((this.accountType == 0) && (!StringUtil.isEmpty(this.loginName)) && (!StringUtil.isEmpty(this.password)))
        {
            f = true;
        }
        else
        {
            f = false;
        }
        return f;
    }

    /**
     * Requires type 2 plus a non-empty OAuth id and token.
     */
    public final boolean isFacebook()
    {
        boolean f;
        if ((this.accountType == 2) && (!StringUtil.isEmpty(oauthId)) && (!StringUtil.isEmpty(oauthToken)))
        {
            f = true;
        }
        else
        {
            f = false;
        }
        return f;
    }

    /**
     * The same test as isFacebook, but for type 1.
     */
    public final boolean isThirdParty()
    {
        boolean f;
        if ((this.accountType == 1) && (!StringUtil.isEmpty(oauthId)) && (!StringUtil.isEmpty(oauthToken)))
        {
            f = true;
        }
        else
        {
            f = false;
        }
        return f;
    }
}
