/*
 * Implements IFriendChangedObserver with empty methods, so a caller can subclass it and override
 * only selected friend events.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FriendChangedObserverAdapter implements IFriendChangedObserver {
    public FriendChangedObserverAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onFriendDataInit() {
        // no op
    }

    @Override
    public void onAddFriend(Friend friend) {
        // no op
    }

    @Override
    public void onRemoveFriend(String uid) {
        // no op
    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
        // no op
    }

    /**
     * The follow and unfollow callbacks are empty as well, so a subclass that reacts to being
     * followed or unfollowed must override them.
     */
    @Override
    public void onBeFollowed(String uid) {

    }

    @Override
    public void onBeUnFollowd(String uid) {

    }
}
