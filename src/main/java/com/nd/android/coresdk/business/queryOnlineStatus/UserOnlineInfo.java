package com.nd.android.coresdk.business.queryOnlineStatus;

/**
 * On which platforms a user is online (1 PC, 2 iOS, 3 Android, 4 web).
 */
public class UserOnlineInfo {

    public String uid;
    public int[] platforms;
    /** Whether the iOS client is only reachable by push. */
    public boolean isIOsPushing;

    public UserOnlineInfo() {
    }

    public UserOnlineInfo(String uid, int[] platforms, boolean isIOsPushing) {
        this.uid = uid;
        this.platforms = platforms;
        this.isIOsPushing = isIOsPushing;
    }
}
