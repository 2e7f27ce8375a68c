/*
 * Adapts a JodoAccount to the Storable contract for the password store. Its JSON is the account's
 * own minus the "a" entry, and parseJson reloads every other field into the account while keeping
 * the login name the wrapper already held. The store key is either the one given through setPwdKey
 * or one derived once from the account and then cached.
 */
package com.ralradex.paysdk.account;

import com.ralradex.common.tools.Md5Util;
import com.ralradex.paysdk.auth.Storable;

import org.json.JSONObject;

public  final class AccountPassword  implements Storable
{
    private JodoAccount account;
    private String pwdKey;

    public AccountPassword()
    {
    }

    public AccountPassword(JodoAccount account)
    {
        this.account = account;
    }

    public final JodoAccount getAccount()
    {
        return this.account;
    }

    public final void setPwdKey(String pwdKey)
    {
        this.pwdKey = pwdKey;
    }

    public final void setPassword(String password)
    {
        this.account.setPassword(password);
    }

    @Override
    public final boolean parseJson(String json)
    {
        if (this.account == null){
            // With no account yet, a blank one is made, so a record read this way ends with an
            // empty login name.
            this.account = new JodoAccount("", "");
        }
        // the stored JSON has no login name, so keep the current one
        String loginName = this.account.getLoginName();
        boolean parsed = this.account.parseJson(json);
        this.account.setLoginName(loginName);
        return parsed;
    }

    @Override
    public final String toJsonString()
    {
        JSONObject jsonObject = this.account.toJsonObject();
        // Drops "a", the login name; for a type-0 account the store key is already derived from
        // it.
        jsonObject.remove("a");
        return jsonObject.toString();
    }

    @Override
    public final String getCacheKey()
    {
        String key = "";
        if (this.pwdKey != null)
        {
            key = this.pwdKey;
        }
        else if(this.account == null){
            key = "";
        }
        else
        {
            // Type 0 keys on the login name and every other type on the OAuth id, so login "bob"
            // gives md5 of "jd_pwd_bob". The result is kept in pwdKey, so later changes to the
            // name or id do not change the key.
            if (this.account.getAccountType() == 0)
            {
                this.pwdKey = Md5Util
                        .md5(String.format("%s_%s", new Object[] { "jd_pwd",
                                this.account.getLoginName() }));
            }
            else
            {
                this.pwdKey = Md5Util
                        .md5(String.format("%s_%s", new Object[] { "jd_pwd",
                                this.account.getOauthId() }));
            }
            key = this.pwdKey;
        }
        return key;
    }
}
