package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;

/**
 * The outcome of an asynchronous login, on the main thread.
 */
public interface LoginCallback {

    void onSuccess(CurrentUser user);

    void onFailed(AccountException e);
}
