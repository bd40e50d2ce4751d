/*
 * Callbacks for blacklist initialisation and for users added to or removed from the blacklist by
 * uid.
 */
package com.nd.im.friend.sdk.observer;

public interface IBlackListChangedObserver {
    void onInited();
    void onAddBlackList(String uid);
    void onRemoveBlackList(String uid);
}
