/*
 * Listener told the options for a user load, then its outcome.
 */
package com.nd.android.weiboui;

public interface UserLoadListener {
    void onConfigured(AsyncGetUserOptions options);

    void onResult(boolean success, ListResultCallback callback);
}
