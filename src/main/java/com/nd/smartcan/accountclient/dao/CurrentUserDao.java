package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.UCOCurrentUser;

/**
 * Storage of the logged-in account (token and login times).
 */
public interface CurrentUserDao {

    void save(UCOCurrentUser currentUser);

    /**
     * The stored account, or null.
     */
    UCOCurrentUser get();

    /**
     * Removes the stored account of the user.
     */
    void delete(long uid);
}
