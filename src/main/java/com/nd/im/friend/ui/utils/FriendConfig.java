package com.nd.im.friend.ui.utils;

import com.nd.im.friend.ui.util.ContactItemGate;

/**
 * Display switches of the friend UI.
 */
public final class FriendConfig {

    /** Property of the IM component: hide the "friends" entry of the contact list. */
    public static final String KEY_FRIEND_HIDDEN = "im_friend_hidden";

    private FriendConfig() {
    }

    /**
     * Default shown (false); a missing IM component also counts as shown.
     */
    public static boolean isHidden() {
        try {
            return ContactItemGate.getBooleanProperty("cmp://com.nd.sdp.friend/friend_list", KEY_FRIEND_HIDDEN, false);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
