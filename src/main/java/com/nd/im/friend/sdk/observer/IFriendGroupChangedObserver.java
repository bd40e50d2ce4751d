/*
 * Callbacks for friend-group initialisation, addition, removal by numeric id and renaming.
 * Addition and renaming receive the full FriendGroup.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

public interface IFriendGroupChangedObserver {
    void onInitFriendGroup();
    void onAddFriendGroup(FriendGroup friendGroup);
    void onRemoveFriendGroup(long targetId);
    void onRenameFriendGroup(FriendGroup friendGroup);
}
