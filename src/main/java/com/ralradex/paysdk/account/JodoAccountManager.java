/*
 * Keeps one process-wide list of JodoAccount objects and tracks which one is current. init builds
 * the list from an older encrypted store and a caller-given list of login names. It then merges in
 * records from the password store, filling listed accounts in place and appending unknown ones.
 * saveAccount adds to the list and writes to the password store, and most read methods sort the
 * shared list in place through getAccountList before scanning it. The list is null until init has
 * run, so the list methods depend on that call. Role and server strings are kept separately in
 * preferences.
 */
package com.ralradex.paysdk.account;

import android.content.Context;

import com.ralradex.common.IPublic;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.EncryptedStore;
import com.ralradex.paysdk.config.JodoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class JodoAccountManager implements IPublic
{
    private static final String CONFIG_TAG = "JodoAccountManager";
    private static final String KEY_ROLE_LEVEL = "role_level";
    private static final String KEY_ROLE_NAME = "role_name";
    private static final String KEY_SERVER_ID = "server_id";
    private static final String KEY_SERVER_NAME = "server_name";

    /**
     * Built with the first context passed to getInstance; the contexts given to later calls are
     * ignored.
     */
    private static JodoAccountManager mInstance;
    /**
     * Null until init runs; holds JodoAccount objects, and getAccountList hands out this same list
     * rather than a copy.
     */
    private List mAccountList;
    /**
     * Stays null until it is set, or until getCurrentAccount picks the first sorted account.
     */
    private JodoAccount mCurrentAccount;
    private Context mContext;
    private EncryptedStore mOldAccount;
    private EncryptedStore mPwdInfo;

    private JodoAccountManager(Context ctx)
    {
        mContext = ctx;
        // The ".p.dt" store is only read, by initAccountList; ".pwd.dt" is read by initAccountInfo
        // and written by saveAccount.
        mOldAccount = new EncryptedStore(ctx, ".p.dt", false);
        mPwdInfo = new EncryptedStore(ctx, ".pwd.dt", true);
    }

    /**
     * Matches by cache key (the login name's, or an OAuth account's id's) against the list in its
     * current order, and returns null when nothing matches.
     */
    private JodoAccount findAccount(String cacheKey)
    {
        for (Iterator iterator = mAccountList.iterator(); iterator.hasNext();)
        {
            JodoAccount account = (JodoAccount)iterator.next();
            if (account.getCacheKey().equals(cacheKey))
            {
                return account;
            }
        }

        return null;
    }

    /**
     * Sorts in place with AccountComparator on every call, so the order findAccount and the other
     * scans see is whatever the last sort left.
     */
    private List getAccountList()
    {
        if (mAccountList != null)
            sort(mAccountList);
        return mAccountList;
    }

    public static JodoAccountManager getInstance(Context context)
    {
        if (mInstance == null)
            mInstance = new JodoAccountManager(context);
        return mInstance;
    }

    private boolean hasAccount(String loginName)
    {
        // A throwaway type-0 account gives the key md5 of "jd_acount_" plus the name, so this
        // matches a listed entry only by that derived key, not by comparing names.
        JodoAccount account = findAccount(new JodoAccount(loginName, "").getCacheKey());
        if (account == null)
        {
            return false;
        }
        return true;
    }

    /**
     * Each listed account is indexed by its "jd_pwd" key. A store key found in that index reads
     * its record into that account in place, keeping the account's login name. An unknown key
     * yields a new account with an empty login name, which is appended. If two listed accounts
     * share a key, only the later one stays in the map and gets updated.
     */
    private void initAccountInfo(Context context)
    {
        HashMap accountsByKey;
        AccountPassword accountPassword;
        boolean read;
        if (mPwdInfo != null)
        {
            String[] keys = mPwdInfo.getKeys();
            if (keys != null)
            {
                // index the known accounts by their password store key
                accountsByKey = new HashMap();
                for (Object account : mAccountList)
                {
                    accountPassword = new AccountPassword((JodoAccount) account);
                    accountsByKey.put(accountPassword.getCacheKey(), accountPassword);
                }
                for (String key:keys)
                {
                    if (!accountsByKey.containsKey(key))
                    {
                        accountPassword = new AccountPassword();
                        // Setting the key makes getCacheKey return the store key as it is, since
                        // the wrapper has no account yet to derive one from.
                        accountPassword.setPwdKey(key);
                        read = mPwdInfo.readValue(accountPassword);
                        if (!read)
                        {
                            continue;
                        }
                        JodoAccount storedAccount = accountPassword.getAccount();
                        if (storedAccount != null)
                        {
                            mAccountList.add(storedAccount);
                        }
                    }
                    else
                    {
                        accountPassword = (AccountPassword)accountsByKey.get(key);
                        accountPassword.setPwdKey(key);
                        read = mPwdInfo.readValue(accountPassword);
                        if (!read)
                        {
                            continue;
                        }
                    }
                    // Reached only after a successful read, for both new and listed records, and
                    // it blanks the password in memory only.
                    if (!JodoConfig.getEnabledRememberPsw(context))
                    {
                        accountPassword.setPassword("");
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch, so a second init drops accounts added since. Passwords from
     * the old store are always blanked. A name in loginNames that is already present, or repeated
     * in it, is added only once, with an empty password. A null loginNames throws, which init
     * catches and logs.
     */
    private void initAccountList(List loginNames)
    {
        mAccountList = new ArrayList();
        if (mOldAccount != null)
        {
            String[] keys = mOldAccount.getKeys();
            if (keys != null)
            {
                for (String key : keys)
                {
                    // The store key becomes the account's cache key, so it is never re-derived
                    // from the parsed fields.
                    JodoAccount jodoAccount = new JodoAccount(key);
                    if (mOldAccount.readValue(jodoAccount))
                    {
                        jodoAccount.setPassword("");
                        mAccountList.add(jodoAccount);
                    }
                }
            }
        }

        for (Iterator iterator = loginNames.iterator(); iterator.hasNext();)
        {
            String loginName = (String)iterator.next();
            if (!hasAccount(loginName))
            {
                JodoAccount account = new JodoAccount(loginName, "");
                this.mAccountList.add(account);
            }
        }
    }

    private void sort(List accounts)
    {
        Collections.sort(accounts, new AccountComparator(this));
    }

    /**
     * Returns the first account in sorted order whose login name is equal; any exception is
     * swallowed and gives null.
     */
    public JodoAccount getAccountByLoginName(String loginName)
    {
        if (loginName == null)
            return null;

        try
        {
            List accountList = getAccountList();
            if (accountList != null)
            {
                for (Iterator iterator = accountList.iterator(); iterator.hasNext();)
                {
                    JodoAccount account = (JodoAccount)iterator.next();
                    if (loginName.equals(account.getLoginName()))
                    {
                        return account;
                    }
                }
            }
        }
        catch (Throwable e)
        {

        }
        return null;
    }

    /**
     * A null or empty id returns null at once; otherwise this returns the first sorted account
     * with an equal OAuth id.
     */
    public JodoAccount getAccountByOauthId(String oauthId)
    {
        if (StringUtil.isEmpty(oauthId))
            return null;

        try
        {
            List accountList = getAccountList();
            if (accountList != null)
            {
                for (Iterator iterator = accountList.iterator(); iterator.hasNext();)
                {
                    JodoAccount account = (JodoAccount)iterator.next();
                    if (oauthId.equals(account.getOauthId()))
                    {
                        return account;
                    }
                }
            }
        }
        catch (Throwable e)
        {

        }
        return null;
    }

    public JodoAccount getCurrentAccount()
    {
        // The pick is kept, so later sorts do not change the current account. With no list or an
        // empty one it stays null and is tried again on the next call.
        if (mCurrentAccount == null)
        {
            List accountList = getAccountList();
            if (accountList != null)
            {
                int i = accountList.size();
                if (i > 0)
                    mCurrentAccount = ((JodoAccount)accountList.get(0));
            }
        }
        return mCurrentAccount;
    }

    public String getCurrentRoleLevel(Context context)
    {
        // Each role and server value reads as an empty string until its setter has stored one.
        return PrefUtil.getString(context, "JodoAccountManager", "role_level", "");
    }

    public String getCurrentRoleName(Context context)
    {
        return PrefUtil.getString(context, "JodoAccountManager", "role_name", "");
    }

    public String getCurrentServerID(Context context)
    {
        return PrefUtil.getString(context, "JodoAccountManager", "server_id", "");
    }

    public String getCurrentServerName(Context context)
    {
        return PrefUtil.getString(context, "JodoAccountManager", "server_name", "");
    }

    /**
     * Checks only the type, not whether the id and token are set as isFacebook does.
     */
    public JodoAccount getFacebookAccount()
    {
        for (Iterator iterator = getAccountList().iterator(); iterator.hasNext();)
        {
            JodoAccount account = (JodoAccount)iterator.next();
            if (account.getAccountType() == 2)
                return account;
        }
        return null;
    }

    public JodoAccount getFirstNormalAccount()
    {
        // Calling getCurrentAccount may fix the current account as a side effect. A type-0 current
        // account wins; otherwise the first type-0 account in sorted order, or null.
        JodoAccount account = getCurrentAccount();
        if ((account != null) && (account.getAccountType() == 0))
        {
            return account;
        }
        account = null;
        List normalAccountList = getNormalAccountList();
        if (normalAccountList.size() > 0)
        {
            account = ((JodoAccount)normalAccountList.get(0));
        }
        return account;
    }

    public List getNormalAccountList()
    {
        // Builds a new list on each call, holding the same account objects as the shared list.
        List accountList = getAccountList();
        List normalAccounts = new ArrayList();
        for (Iterator iterator = accountList.iterator(); iterator.hasNext();)
        {
            JodoAccount account = (JodoAccount)iterator.next();
            if (account.getAccountType() == 0)
            {
                normalAccounts.add(account);
            }
        }
        return normalAccounts;
    }

    public void init(Context context, List loginNames)
    {
        try
        {
            // Order matters, because initAccountInfo indexes the list that initAccountList
            // creates. A failure partway is only logged and leaves the list as far as it got.
            initAccountList(loginNames);
            initAccountInfo(context);
        }
        catch (Exception e)
        {
            LogUtil.e(e);
        }
    }

    /**
     * Blanks the caller's password first when remembering is off, so no password reaches the
     * store. An account already listed (same cache key) is not added again and the listed
     * object is kept; only the store gets the new data. Returns false for null input or on any
     * failure.
     */
    public boolean saveAccount(Context context, JodoAccount account)
    {
        boolean saved = false;
        if (account == null)
        {
            return saved;
        }
        try
        {
            if (!JodoConfig.getEnabledRememberPsw(context))
            {
                account.setPassword("");
            }
            JodoAccount listed = findAccount(account.getCacheKey());

            if (listed == null)
            {
                mAccountList.add(account);
            }
            // The record is keyed by md5 of "jd_pwd_" plus the login name or OAuth id, and is
            // stored without the login name.
            AccountPassword accountPassword = new AccountPassword(account);
            saved = mPwdInfo.putValue(accountPassword);
        }
        catch (Throwable e)
        {
            LogUtil.e(e);
        }
        return saved;
    }

    public void setCurrentAccount(JodoAccount account)
    {
        // Null is accepted, and then getCurrentAccount picks the first sorted account again.
        mCurrentAccount = account;
    }

    public void setCurrentRoleLevel(Context context, String roleLevel)
    {
        PrefUtil.putString(context, "JodoAccountManager", "role_level", roleLevel);
    }

    public void setCurrentRoleName(Context context, String roleName)
    {
        PrefUtil.putString(context, "JodoAccountManager", "role_name", roleName);
    }

    public void setCurrentServerID(Context context, String serverId)
    {
        PrefUtil.putString(context, "JodoAccountManager", "server_id", serverId);
    }

    public void setCurrentServerName(Context context, String serverName)
    {
        PrefUtil.putString(context, "JodoAccountManager", "server_name", serverName);
    }
}
