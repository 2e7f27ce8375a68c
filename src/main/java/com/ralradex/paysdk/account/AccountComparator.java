package com.ralradex.paysdk.account;

import java.util.Comparator;

/**
 * Orders saved accounts by their last login, the latest first, so the first one is the account to
 * log in again.
 */
final class AccountComparator implements Comparator
{
    AccountComparator(JodoAccountManager manager)
    {
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        long l = ((JodoAccount) lhs).getLastLoginTime();
        long r = ((JodoAccount) rhs).getLastLoginTime();
        return l < r ? 1 : (l == r ? 0 : -1);
    }
}
