package com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin;

/**
 * Which special chat backgrounds the chat skin plugin has switched on.
 */
public class ChatBackgroundConfig {

    private boolean mHolidySet;
    private boolean mBirthSet;
    private boolean mFriendSet;

    public ChatBackgroundConfig(boolean holidySet, boolean birthSet, boolean friendSet) {
        mHolidySet = holidySet;
        mBirthSet = birthSet;
        mFriendSet = friendSet;
    }

    /** A festival background is set. */
    public boolean isHolidySet() {
        return mHolidySet;
    }

    /** Birthday backgrounds are on. */
    public boolean isBirthSet() {
        return mBirthSet;
    }

    /** Intimate friends' backgrounds are on. */
    public boolean isFriendSet() {
        return mFriendSet;
    }
}
