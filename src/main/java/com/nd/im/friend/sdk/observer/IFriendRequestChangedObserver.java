/*
 * Callbacks for incoming friend requests, changes to the unread request number and removal of a
 * request by uid.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.model.FriendRequest;

public interface IFriendRequestChangedObserver {

    void onReceiveFriendRequest(FriendRequest friendRequest);
    void onUnreadFriendRequestChange(int nFriendNumber);
    void onRemoveFriendRequest(String uid);

}
