package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.UCOCurrentUser;

/**
 * The account shared by another app of the same user center (single sign-on), read through the
 * shared content provider; null when none is shared.
 */
public class UcShareTokenDao {

    public UCOCurrentUser get() {
        try {
            return new CurrentUserDaoContentProviderImpl().get();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
