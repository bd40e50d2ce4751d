package com.nd.sdp.im.imcore.callback;

/**
 * Told when the IM login succeeds or the server forces the user offline.
 */
public interface OnLoginStatusChangedListener extends ICommonCallback {

    /**
     * @param upid           id of the logged-in user point
     * @param loginTimestamp server time of the login
     */
    void onLoginSuccess(long upid, long loginTimestamp);

    void onForceOffline();
}
