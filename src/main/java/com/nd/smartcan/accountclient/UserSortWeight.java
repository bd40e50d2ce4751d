package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.User;

/**
 * Orders user search results: a higher weight puts a user nearer the top for a keyword.
 */
public interface UserSortWeight {

    int getWeight(User user, String keyword);
}
