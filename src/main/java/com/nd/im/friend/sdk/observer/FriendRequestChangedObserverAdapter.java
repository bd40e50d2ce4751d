/*
 * Empty IFriendRequestChangedObserver whose three callbacks do nothing, so a subclass overrides
 * only the friend-request events it handles.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FriendRequestChangedObserverAdapter implements IFriendRequestChangedObserver {
    public FriendRequestChangedObserverAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceiveFriendRequest(FriendRequest friendRequest) {
        // no op
    }

    /**
     * The parameter name differs from the one in the interface. Java matches overrides by type,
     * not by name, so it receives the same int.
     */
    @Override
    public void onUnreadFriendRequestChange(int i) {
        // no op
    }

    @Override
    public void onRemoveFriendRequest(String uid) {
        // no op
    }
}
