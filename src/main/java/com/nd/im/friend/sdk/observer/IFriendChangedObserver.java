/*
 * Callbacks for friend data initialisation, friend additions, removals by uid and info changes,
 * plus being followed or unfollowed by uid.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.Friend;

public interface IFriendChangedObserver {

    void onFriendDataInit();
    void onAddFriend(Friend friend);
    void onRemoveFriend(String uid);
    void onFriendInfoChanged(Friend friend);

    void onBeFollowed(String uid);
    void onBeUnFollowd(String uid);

}
