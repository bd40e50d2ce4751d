/*
 * Empty IFriendGroupChangedObserver, so a subclass can override only the friend-group events it
 * handles.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FriendGroupChangedObserverAdapter implements IFriendGroupChangedObserver {
    public FriendGroupChangedObserverAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInitFriendGroup() {
        // no op
    }

    @Override
    public void onAddFriendGroup(FriendGroup friendGroup) {
        // no op
    }

    /**
     * Removal receives only the numeric group id, while addition and renaming receive the whole
     * FriendGroup.
     */
    @Override
    public void onRemoveFriendGroup(long targetId) {
        // no op
    }

    @Override
    public void onRenameFriendGroup(FriendGroup friendGroup) {
        // no op
    }
}
